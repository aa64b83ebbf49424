/*
 * Carries an API failure's data, code and message as an IOException.
 */
package app.net.http

import java.io.IOException

class ApiException(val data: Any?, val code: Int?, val msg: String?) : IOException(msg)
