/*
 * Base class that holds an enabled flag, a last timestamp and a lazily fetched KitService from
 * AppComponent.
 */
package kit

import core.AppComponent
import service.KitService

abstract class KitBase {
    companion object {
        /**
         * Inside the companion, "this" is the companion object, so the tag holds the companion's
         * class name, not a subclass's.
         */
        val TAG = "KIT_PTA_" + this::class.java.name

    }


    var enabled = false

    /**
     * Starts at -1 until a subclass sets it.
     */
    var lastTimestamp = -1L

    /**
     * Fetched on first access and then cached for this instance.
     */
    val sharedInstance: KitService by lazy { AppComponent.getInstance().getKitService() }

}
