/*
 * Holds three report type codes, 1 to 3, and the report page URI.
 */
package app.constants

object ReportConstants {
    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3
    const val REPORT_URL = "tata://app/report"
}
