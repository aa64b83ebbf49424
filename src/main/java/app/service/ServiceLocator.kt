/*
 * Holds one network client per API interface, each built on first access. Each getter reads a lazy
 * holder whose block calls NetworkModule.instance.create with ServerConfig.currentApiUrl and the
 * interface class. Because the base URL is read only once per client, changing it later does not
 * affect clients already created.
 */
package app.service

import app.api.ChatApi
import app.api.EntertainmentApi
import app.api.FeedApi
import app.api.GiftApi
import app.api.HomeApi
import app.api.LikeApi
import app.api.LoginApi
import app.api.MainApi
import app.api.PaperTapeApi
import app.api.UserApi
import app.api.WalletApi
import app.config.ServerConfig
import app.network.NetworkModule

object ServiceLocator {
    /**
     * Each getter returns the interface type declared on it, whatever its name suggests; for
     * example accountService yields a MainApi and chatService a LoginApi.
     */
    val accountService: MainApi
        get() = accountServiceLazy.value
    val photoService: EntertainmentApi
        get() = photoServiceLazy.value
    val configService: GiftApi
        get() = configServiceLazy.value
    val mediaService: HomeApi
        get() = mediaServiceLazy.value
    val profileService: ChatApi
        get() = profileServiceLazy.value
    val feedService: FeedApi
        get() = feedServiceLazy.value
    val notifyService: LikeApi
        get() = notifyServiceLazy.value
    val chatService: LoginApi
        get() = chatServiceLazy.value
    val paymentService: UserApi
        get() = paymentServiceLazy.value
    val routerService: PaperTapeApi
        get() = routerServiceLazy.value
    val momentService: WalletApi
        get() = momentServiceLazy.value

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build a single instance.
     * These holders are declared after the getters, but the getters have no backing field and run
     * only after the object is initialized, so the order is harmless.
     */
    private val accountServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, MainApi::class.java) }
    private val chatServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, LoginApi::class.java) }
    private val paymentServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, UserApi::class.java) }
    private val mediaServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, HomeApi::class.java) }
    private val profileServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, ChatApi::class.java) }
    private val photoServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, EntertainmentApi::class.java) }
    private val momentServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, WalletApi::class.java) }
    private val notifyServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, LikeApi::class.java) }
    private val feedServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, FeedApi::class.java) }
    private val routerServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, PaperTapeApi::class.java) }
    private val configServiceLazy =
        lazy { NetworkModule.instance.create(ServerConfig.currentApiUrl, GiftApi::class.java) }
}
