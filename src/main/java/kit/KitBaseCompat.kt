/*
 * Base class with the same fields as KitBase: an enabled flag, a last timestamp and a lazily
 * fetched KitService.
 */
package kit

import core.AppComponent
import service.KitService

abstract class KitBaseCompat {
    companion object {
        /**
         * Here too the tag uses the companion's class name.
         */
        val TAG = "KIT_PTA_" + this::class.java.name

    }


    var enabled = false

    var lastTimestamp = -1L

    val sharedInstance: KitService by lazy { AppComponent.getInstance().getKitService() }

}
