/*
 * Contract for a media component: start, stop, pause and seek controls, a renderer setter that
 * accepts null, and a configure step taking a PunishDialogHelper and a ConfigListener.
 */
package callbacks

import media.CallPageSettings
import media.ConfigListener
import media.PunishDialogHelper

interface MediaController {
    fun start()
    fun stop()
    fun seek(data:Int,deta:Int)
    fun pause()
    fun setRenderer(renderer: CallPageSettings?)
    fun configure(deta:PunishDialogHelper, callback: ConfigListener)
}
