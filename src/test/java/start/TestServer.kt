package start

/** One backend stand-in for the whole test run, on a free loopback port; ServerConfig reads it from server.url. */
object TestServer {
    val server by lazy { server.Server.start(0).also { System.setProperty("server.url", it.url()) } }
}
