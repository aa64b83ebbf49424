/*
 * The first read of backend starts the server and sets server.url; every later read gets the same
 * instance.
 */
package start

import server.Server

/** One backend stand-in for the whole test run, on a free loopback port; ServerConfig reads it from server.url. */
object TestServer {
    val backend: Server by lazy { Server.start(0).also { System.setProperty("server.url", it.url()) } }
}
