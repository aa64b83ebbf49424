/*
 * Runs the home screen's data loads and its Socket.IO push channel. Loads go through
 * launchWithCallback to the two lazily created repositories, and their results are published into
 * SingleEventLiveData fields that the screen reads through the get...LiveData accessors. initData
 * loads the app config, which sets amode, then opens the socket and fetches sign-in info. Socket
 * lifecycle events are logged and reported; "message" payloads are routed by their numeric code to
 * LiveEventBus channels, dialogs, toasts, user state changes or the ReportPayingCache.
 * onAppBackground sends an online or offline notice, and if the socket is not connected it stores
 * the notice in pendingConnect so that onConnect can send it later.
 */
package app.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.dialog.DialogLoveConnectLimit
import com.nordeza.tata.common.dialog.FastHeartDialog
import com.nordeza.tata.common.net.entity.LoveConnectLimitBean
import com.nordeza.tata.common.net.entity.QuitInfoResponse
import com.nordeza.tata.common.net.entity.ReportPayingSocketBean
import com.nordeza.tata.common.net.entity.RewardListResponse
import com.nordeza.tata.common.net.entity.SocketDataBean
import com.nordeza.tata.common.net.entity.SocketIoResponse
import com.nordeza.tata.common.net.entity.TodaySignInRecord
import com.nordeza.tata.common.net.entity.VideoCardResponse
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.home.ui.home.dialog.User2DiamondDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util.JsonHelper
import app.util.JsonUtil
import app.util.MmkvUtil
import app.util.AppInstallChecker
import app.util.DeviceUtil
import app.user.CommonConfigManager
import app.util.ReportPayingCache
import app.home.repository.HomeRepository
import app.user.UserManager
import app.user.UserInfoViewModel
import app.user.LoginManager
import app.user.ActivityStack
import app.user.NoticeDialogManager
import app.user.DialogHelper
import app.user.UserRepository
import app.user.MatchCallManager
import app.config.ServerConfig
import app.config.LoginStateManager
import log.Logger
import app.log.LogCategory
import log.Logger as LogReporter
import org.json.JSONObject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import unnamed.SingleEventLiveData

class HomeViewModel : BaseViewModel() {
    private var socket: Socket? = null
    /**
     * Only onAppBackground sets this, and only when the socket is not connected. onConnect reads
     * it, and the emit's ack callback clears it, so a stored notice stays pending until the server
     * acknowledges it.
     */
    private var pendingConnect: Boolean? = null // 连接成功后需补发的状态（null=无）
    /**
     * This becomes true only when the loaded config has amode equal to 2. Until the config
     * callback runs it keeps the default false. While it is true, code 1015 messages are logged
     * and skipped.
     */
    private var amode: Boolean = false //审核模式

    private val rewardListLiveData = SingleEventLiveData<List<RewardListResponse>>(true)

    private val quitInfoLiveData = SingleEventLiveData<QuitInfoResponse>()

    private val videoCardLiveData = SingleEventLiveData<VideoCardResponse>()

    private val signInLiveData = SingleEventLiveData<TodaySignInRecord>(true)

    /**
     * This cache holds ReportPayingSocketBean entries keyed by userId, and only code 1015 messages
     * add or remove entries.
     */
    private var eventHelper = ReportPayingCache()

    // JVM names: these delegated getters would clash with the get...() functions below.
    @get:JvmName("socketDataLiveDataLazy")
    private val socketDataLiveData by lazy {
        MutableLiveData<SocketDataBean>()
    }

    @get:JvmName("homeRepositoryLazy")
    private val homeRepository by lazy {
        HomeRepository()
    }

    @get:JvmName("signRepositoryLazy")
    private val signRepository by lazy {
        UserRepository()
    }

    fun audioRefuseAnswer(roomId: String?) {
        // The empty success block ignores the server's reply, so a failed refusal has no visible
        // effect here.
        launchWithCallback({
            getHomeRepository().audioRefuseAnswer(roomId)
        } ) { }
    }

    fun getRewardListLiveData(): SingleEventLiveData<List<RewardListResponse>> = rewardListLiveData

    fun getPraiseNewNum() {
        launchWithCallback({
            getHomeRepository().getPraiseNewNum()
        }, success = { it ->
            if (it.isSuccess) {
                // The count is parsed leniently: {"num": 3} gives "3" and then 3, while a missing
                // key or a value such as "x" gives 0. NEW_FEED also receives socket code 1010, so
                // both sources feed the same observers.
                val num = (it.data?.get("num") ?: 0).toString().toIntOrNull() ?: 0
                LiveEventBus.get<Int>("NEW_FEED").post(num)
            }
        })
    }

    fun getQuitInfo(userId: String) {
        launchWithCallback({
            getHomeRepository().getQuitInfo(userId)
        }, success = {
            quitInfoLiveData.value = it
        })
    }

    fun getQuitInfoLiveData(): SingleEventLiveData<QuitInfoResponse> = quitInfoLiveData

    fun getHomeRepository(): HomeRepository =homeRepository

    fun getRewardList() {
        launchWithCallback({
            getHomeRepository().getRewardList()
        }, success = {it ->
            rewardListLiveData.value = it
        })

    }

    fun getSocketDataLiveData(): MutableLiveData<SocketDataBean> = socketDataLiveData

    fun getSignInfo() {
        launchWithCallback({
            getSignRepository().getSignInfo()
        }, success = {
            signInLiveData.value = it
        })
    }


    fun getSignInfoLiveData(): SingleEventLiveData<TodaySignInRecord> = signInLiveData

    fun getSignRepository(): UserRepository =signRepository

    fun getVideoCard() {
        launchWithCallback({
            getHomeRepository().getVideoCard()
        }, success = {
            videoCardLiveData.value = it
        })
    }

    fun getVideoCardLiveData(): SingleEventLiveData<VideoCardResponse> = videoCardLiveData

    /**
     * 初始化数据
     */
    fun initData() {
        // awaitApi = true is passed to the config loader, and amode is assigned inside its
        // callback rather than at this line.
        CommonConfigManager.loadAppConfig(viewModelScope, awaitApi = true) { amode = it.amode == 2 }
        initSocketIo()
        getSignInfo()
    }

    fun initSocketIo() {
        try {
            // A missing stored token becomes an empty string, so the URL always carries a token
            // parameter.
            val token = MmkvUtil.getStringSharded("LOGIN_TOKEN", "") ?: ""
            // Each query parameter is added to the socket URL, for example
            // ...?token=<t>&os=1&osv=<version>&channel=<c>&model=<brand>/<model>, and the server
            // reads the client details from these.
            val params =
                ServerConfig.currentSocketUrl.toHttpUrl().newBuilder().addQueryParameter("token", token).addQueryParameter("os", "1")
                    .addQueryParameter("osv", AppInstallChecker.getVersionName())
                    .addQueryParameter("channel", LoginStateManager.channel)
                    .addQueryParameter("model", "${DeviceUtil.getDeviceBrand()}/${DeviceUtil.getDeviceModel()}")
            val opts = IO.Options()
            // Automatic reconnection starts with a 2 s delay and is capped at 10 s.
            // onAppBackground later switches reconnection on or off through socket.io().
            opts.reconnection = true
            opts.reconnectionDelay = 2000L
            opts.reconnectionDelayMax = 10 * 1000L
            // Only the websocket transport is allowed, so the client never falls back to HTTP
            // long-polling.
            opts.transports = listOf("websocket").toTypedArray()
            // If the URL cannot be parsed or the socket cannot be created, the exception is
            // printed and socket keeps its earlier value, which is null on the first call. In that
            // case every ?. call below does nothing.
            this.socket = IO.socket(params.toString(), opts)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Lifecycle handlers are attached before connect() so that the first connect event reaches
        // onConnect. All handlers except onConnect only log or report the event's arguments.
        this.socket?.on("connect") { onConnect(it) }
        this.socket?.on("connect_timeout") { onConnectTimeout(it) }
        this.socket?.on("disconnect") { onDisconnect(it) }
        this.socket?.on("reconnect") { onReconnect(it) }
        this.socket?.on("reconnecting") { onReconnecting(it) }
        this.socket?.on("error") { onSocketError(it) }
        this.socket?.on("connect_error") { onConnectError(it) }
        this.socket?.on("reconnect_error") { onReconnectError(it) }
        this.socket?.on("reconnect_failed") { onReconnectFailed(it) }
        this.socket?.connect()
        // 注册onMessage监听,接收后端发过来的消息
        this.socket?.on("message") { onMessage(it) }
    }

    /**
     * With no valid session the server is told the client is offline: onAppBackground(false) emits
     * type 1 and turns reconnection off. With a session, only a notice stored earlier while
     * disconnected is sent again.
     */
    private fun onConnect(it: Array<Any?>) {
        val event = "EVENT_CONNECT"
        Logger.log("socketIoResult", event)
        LogReporter.report(LogCategory.socket, "connect", "socket | 连接成功")
        if (!LoginManager.hasValidSession()) {
            this.onAppBackground(false)
        } else {
            pendingConnect?.let { intent ->
                this.onAppBackground(intent)
            }
        }
    }

    private fun onConnectTimeout(it: Array<Any?>) {
        LogReporter.report(LogCategory.socket, "connect_timeout", "Socket | 连接超时")
    }

    private fun onDisconnect(it: Array<Any?>) {
        val event = "EVENT_DISCONNECT"
        Logger.log("socketIoResult", event)
        LogReporter.report(LogCategory.socket, "disconnect", "socket | 连接断开 | 连接信息：${JsonHelper.instance.toJson(it)}")
    }

    private fun onReconnect(it: Array<Any?>) {
        LogReporter.report(LogCategory.socket, "reconnect", "socket | 重新连接 | 连接信息：${JsonHelper.instance.toJson(it)}")
    }

    private fun onReconnecting(it: Array<Any?>) {
        LogReporter.report(LogCategory.socket, "reconnecting", "socket | 重新连接中 | 连接信息：${JsonHelper.instance.toJson(it)}")
    }

    private fun onSocketError(it: Array<Any?>) {
        LogReporter.report(LogCategory.socket, "error", "socket | 报错 | 错误信息：${JsonHelper.instance.toJson(it)}")
    }

    private fun onConnectError(it: Array<Any?>) {
        LogReporter.report(LogCategory.socket, "connect_error", "socket | 连接报错 | 错误信息：${JsonHelper.instance.toJson(it)}")
    }

    private fun onReconnectError(it: Array<Any?>) {
        LogReporter.report(LogCategory.socket, "reconnect_error", "socket | 重新连接报错 | 错误信息：${JsonHelper.instance.toJson(it)}")
    }

    private fun onReconnectFailed(it: Array<Any?>) {
        LogReporter.report(LogCategory.socket, "reconnect_failed", "socket | 重新连接异常 | 错误信息：${JsonHelper.instance.toJson(it)}")
    }

    /**
     * The first socket argument is a JSON text with a numeric "code" and a "data" string. Parsing
     * runs inside the coroutine, so parse errors reach the CoroutineExceptionHandler, which prints
     * them. The outer try only catches failures from launching the coroutine.
     */
    private fun onMessage(it: Array<Any?>) {
        try {
            viewModelScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                val jsonData = it[0].toString()
                Logger.log("socketIoResult", jsonData)
                val jsonObject = JSONObject(jsonData)
                // A payload without "code" gives 0, which falls through to the empty else branch.
                // A missing "data" gives an empty string.
                val type = jsonObject.optInt("code", 0)
                val data = jsonObject.optString("data", "")
                when (type) {
                    //退出登录
                    1001 -> {
                        Logger.log("logout", "后台封禁账号")
                        // An account-ban push is handled by logging the user out and closing the
                        // connection through LoginManager.
                        LoginManager.logoutAndDisconnect()
                    }
                    1002 -> {
                        val response = JsonHelper.instance.fromJson(jsonData, SocketIoResponse::class.java)
                        val content = response.data?.msg
                        if (!content.isNullOrEmpty()) {
                            // Nothing is posted when msg is null or empty, so listeners never
                            // receive a blank message.
                            LiveEventBus.get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").post(content)
                        }
                    }
                    //后台赠送钻石消息
                    1004 -> {
                        val response = JsonHelper.instance.fromJson(jsonData, SocketIoResponse::class.java)
                        response.data?.let { bean ->
                            viewModelScope.launch(Dispatchers.Main) {
                                ActivityStack.instance.currentActivity?.let { context ->
                                    User2DiamondDialog.show(context, bean)
                                }
                            }
                        }
                    }
                    //1005广播提示内容
                    1005 -> {
                        val response = JsonHelper.instance.fromJson(jsonData, SocketIoResponse::class.java)
                        if (response.data != null && response.data?.content != null) {
                            AppToast.show(response.data?.content)
                        }
                    }
                    //亲密值 推送
                    1006 -> {
                        val response = JsonHelper.instance.fromJson(jsonData, SocketIoResponse::class.java)
                        // response.data is posted even when it is null, so ON_INTIMACY_TO_P2P
                        // observers must accept a null value.
                        LiveEventBus.get<SocketDataBean>("ON_INTIMACY_TO_P2P").post(response.data)
                    }
                    //在当前页面弹出提示弹窗
                    1007 -> {
                        val response = JsonHelper.instance.fromJson(jsonData, SocketIoResponse::class.java)

                        viewModelScope.launch(Dispatchers.Main) {
                            ActivityStack.instance.currentActivity?.let { activity ->
                                DialogHelper.getInstance().setData(response.data)
                                DialogHelper.getInstance().show(activity)
                            }
                        }
                    }
                    // Only the raw "data" string is handed over here; MatchCallManager parses it.
                    1008 -> MatchCallManager.handleMatchJson(data)
                    //视频免费试用已使用
                    1009 -> {
                        val response = JsonHelper.instance.fromJson(jsonData, SocketIoResponse::class.java)
                        if (!response?.data?.targetUserId.isNullOrEmpty()) {
                            LiveEventBus.get<SocketDataBean>("VIDEO_FREE_TRIAL_USED").post(response?.data)
                        }
                    }
                    //新动态
                    1010 -> {
                        // "data" must be a JSON object with an integer "num". A missing key makes
                        // get() return null, and the resulting exception is printed by the
                        // handler.
                        val jsonObject = JsonParser.parseString(data).asJsonObject
                        val num = jsonObject.get("num").asInt
                        LiveEventBus.get<Int>("NEW_FEED").post(num)
                    }
                    //视频通话违规警告，获取websocket提示信息
                    1011 -> {
                        val response = JsonHelper.instance.fromJson(jsonData, SocketIoResponse::class.java)
                        val content = response.data?.msg
                        if (!content.isNullOrEmpty()) {
                            LiveEventBus.get<String>("VIDEO_VIOLATIONS_WARN").post(content)
                        }
                    }
                    //接收撤回消息提示内容
                    1012 -> {
                        val response = JsonHelper.instance.fromJson(jsonData, SocketIoResponse::class.java)
                        if (response.data != null) {
                            LiveEventBus.get<SocketDataBean>("P2P_MSG_REVOKE_HINT").post(response.data)
                        }
                    }
                    1013 -> {
                        //记录需要弹出提示
                        NoticeDialogManager.getInstance().setNeedShow(true)
                        NoticeDialogManager.showDialog()
                    }
                    //1014-快速心动匹配
                    1014 -> {
                        FastHeartDialog.show(data)
                    }
                    //1015--付费用户状态上报
                    1015 -> {

                        //如果是审核模式下则不去处理上报付费用户逻辑
                        if (!amode) {
                            // The payload is decoded with the shared Moshi instance; the element
                            // type comes from a Gson TypeToken.
                            val reportPaying = data?.let {
                                JsonUtil.moshi.adapter<ReportPayingSocketBean>(object :
                                    com.google.gson.reflect.TypeToken<ReportPayingSocketBean>() {}.type).fromJson(it)
                            }
                            reportPaying?.let {
                                // For example, a status of 1 for user 42 caches that bean under
                                // "42", and any other status removes the entry for "42".
                                if (reportPaying.status == 1) {
                                    eventHelper.put(reportPaying.userId, reportPaying)
                                } else {
                                    eventHelper.remove(reportPaying.userId)
                                }
                            }
                        } else {
                            Logger.log("1015", "审核模式下不发送支付模式")
                        }
                    }
                    //连线次数限制弹窗
                    1016 -> {
                        // If decoding returns null, no dialog is shown.
                        val loveConnectLimitBean = data?.let {
                            JsonUtil.moshi.adapter<LoveConnectLimitBean>(object :
                                com.google.gson.reflect.TypeToken<LoveConnectLimitBean>() {}.type).fromJson(it)
                        }
                        loveConnectLimitBean?.let {

                            DialogLoveConnectLimit.show(it)
                        }

                    }
                    //更新用户状态1017
                        1017-> {
                        // Type 1 sets the cached user's state to 7 and type 2 sets it to 1. Any
                        // other type leaves the state unchanged, and refreshUserInfo still runs in
                        // every case.
                        val type = JsonParser.parseString(data).asJsonObject.get("type").asInt
                        when(type){
                            1-> {
                                val user=  UserManager.getInstance().getUserInfo()
                                user?.state=7
                            }
                            2->{
                                val user=  UserManager.getInstance().getUserInfo()
                                user?.state=1
                            }
                        }
                       UserInfoViewModel().refreshUserInfo()

                    }
                    //更新用户状态1018
                        1018-> {
                        // This works the same way as 1017, except that type 1 sets the state to 6.
                        val type = JsonParser.parseString(data).asJsonObject.get("type").asInt
                        when(type){
                            1-> {
                                val user=  UserManager.getInstance().getUserInfo()
                                user?.state=6
                            }
                            2->{
                                val user=  UserManager.getInstance().getUserInfo()
                                user?.state=1
                            }

                        }
                        UserInfoViewModel().refreshUserInfo()

                    }

                    else -> {

                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * true emits type 0 after 100 ms and false emits type 1 after 500 ms. The flag also turns
     * automatic reconnection on or off, so after false a dropped socket stays down until connect()
     * is called.
     */
    fun onAppBackground(connect: Boolean) {
        // 根据传入状态设置是否自动重连
        socket?.io()?.reconnection(connect)
        if (socket != null && socket!!.connected()) {
            viewModelScope.launch {
                val json = JSONObject().put("type", if (connect) 0 else 1)
                // 增加连接状态更新延迟
                delay(if (connect) 100L else 500L)
                // The connection is checked again after the delay because the socket can drop
                // while the coroutine waits; if it has dropped, the notice is neither emitted nor
                // kept as pending.
                if (socket != null && socket!!.connected()) {
                    Logger.log("socketIoResult", json.toString())
                    socket?.emit("userOnlineNotice", json, object : Ack {
                        override fun call(vararg args: Any) {
                            pendingConnect = null // 执行完成，清空待补发状态
                            try {
                                // The ack may arrive without arguments; args[0] would then throw,
                                // which is why the logging is wrapped.
                                Logger.log("socketIoResult-Ack", "$json ${args[0]}")
                            } catch (ignore: Throwable) {
                            }
                        }
                    })
                }
            }
        } else {
            // The notice is stored and a connection is opened. When it succeeds, onConnect sends
            // the stored value again, even when that value is false.
            pendingConnect = connect // 记录状态，连接成功后补发
            // 未连接时主动建立连接
            if (socket != null && !socket!!.connected()) {
                socket!!.connect()
            }
        }
    }

    fun reportOpenRedPacket(zm: Int) {
        // The success block is empty, so the reported value zm is sent without waiting for or
        // using any result.
        launchWithCallback({ getHomeRepository().reportOpenRedPacket(zm) }, success = {})
    }

    override fun onCleared() {
        // All listeners are removed before disconnect(), so the disconnect this causes does not
        // reach onDisconnect or any other handler of this cleared ViewModel.
        socket?.off()
        socket?.disconnect()
        super.onCleared()
    }

    fun answerOrHangup(type: String?, recordId: String?, acceptOrReject: Int) {
        // The second lambda is passed by position and is empty, so the server's reply to an answer
        // or hang-up is ignored here.
        launchWithCallback({ getHomeRepository().answerOrHangup(type,recordId ,acceptOrReject)}, {})
    }
}
