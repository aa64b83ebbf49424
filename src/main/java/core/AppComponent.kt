/*
 * Holds one process-wide component that owns a single shared KitService.
 */
package core

import service.KitService

/**
 * The app's one component: it hands out the service the kits share.
 */
class AppComponent private constructor() {
    companion object {
        /**
         * Default lazy is synchronized, so concurrent first calls to getInstance still create one
         * instance.
         */
        private val component by lazy { AppComponent() }

        fun getInstance(): AppComponent = component
    }

    private val kitService = object : KitService {}

    fun getKitService(): KitService = kitService
}
