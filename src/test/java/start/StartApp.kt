/*
 * Starts the app from its launcher under Robolectric with native graphics, saves a screenshot of
 * the first screen, and prints that screen's class and visible texts. main lets the class run
 * outside a test runner. It starts a backend on a port the system picks, sets server.url before
 * JUnit runs the class, prints each failure trace, stops the server, and exits with 1 on any
 * failure.
 */
package start

import org.junit.Test
import server.Server
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/** The start: the backend stand-in beside the app, the app from its launcher to the screen it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun run() {
        val activity = AppDriver.start()
        val shot = File("target/start.png").absoluteFile
        AppDriver.screenshot(activity, shot)
        println("Screen: ${activity.javaClass.name}")
        AppDriver.visibleTexts(activity).forEach { println("  $it") }
        println("Screenshot: $shot")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The URL must be in place before runClasses, because the test's AppDriver.start runs
            // inside it and the app reads server.url from there.
            val server = Server.start(0)
            System.setProperty("server.url", server.url())
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
