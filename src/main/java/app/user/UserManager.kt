/*
 * Fetches the signed-in user's data and keeps it in a process-wide store. UserInfoViewModel starts
 * each request through UserRepository and posts the response to its LiveData. UserManager is a
 * lazily created singleton that holds the user's profile, persisted as JSON under "BASE_INFO_BEAN"
 * in MmkvUtil. It also keeps in-memory flags, the page names used for pay reporting, and
 * conversation lists that are replaced under a shared lock. refreshUserInfo passes a fetched
 * profile to UserManager.setUserInfo, which stores it, saves it and hands the uid to
 * AccountManager. Heart sending goes through runIfAllowed, which blocks accounts in state 6 or 7.
 */
package app.user

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.http.entity.HttpError
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.nordeza.tata.common.net.entity.CheckHasCallResponse
import com.nordeza.tata.common.net.entity.HeartResponse
import com.nordeza.tata.common.net.entity.ImSigResponse
import com.nordeza.tata.common.net.entity.LikeMeTotal
import com.nordeza.tata.common.net.entity.MyInfo
import com.nordeza.tata.common.net.entity.SignSuccess
import com.nordeza.tata.common.net.entity.UserBaseInfoResponse
import com.nordeza.tata.common.util.AppToast
import kotlinx.coroutines.Job
import app.log.ImLogModule
import app.log.ImLogger
import unnamed.SingleEventLiveData
import android.graphics.drawable.NinePatchDrawable
import android.view.ViewGroup
import androidx.collection.LruCache
import app.account.AccountManager
import app.config.R
import app.viewscope.launch
import router.RouteNavigator
import app.util.GiftOverlayManager
import app.util.MmkvUtil
import app.util.fromJsonExt
import app.util.toJsonExt
import com.nordeza.tata.common.net.entity.ImChatResponse
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.common.net.entity.ReportPayingBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Every request goes through launchWithCallback from BaseViewModel, and its callback writes the
 * response into the matching LiveData on this model.
 */
class UserInfoViewModel : BaseViewModel() {
    val repository = UserRepository()

    val userBaseInfo = SingleEventLiveData<UserBaseInfoResponse>()
    val hasCallResult = MutableLiveData<CheckHasCallResponse>()
    val likeMeTotal =  SingleEventLiveData<LikeMeTotal>()

    val myInfoResult = SingleEventLiveData<MyInfo>()
    val heartResult = SingleEventLiveData<HeartResponse>()

    val signSuccess = SingleEventLiveData<SignSuccess>()

    /**
     * Holds the running getMyInfo request, so a new call cancels an older one and only the newest
     * response reaches myInfoResult.
     */
    private var myInfoJob: Job? = null
    /**
     * Only a successful response updates hasCallResult, so a failed check leaves the last value in
     * place. The lint suppression lets the possibly null data be assigned.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun checkHasCall() {
        launchWithCallback({ repository.checkHasCall() }, {
            if (it.isSuccess) {
                hasCallResult.value = it.data
            }
        })
    }
    fun getMyInfo() {
        myInfoJob?.cancel()
        myInfoJob = launchWithCallback({ repository.getMyInfo() }, {
            myInfoResult.value = it
        })
    }

    /**
     * Same cancel-and-replace pattern as myInfoJob, so overlapping calls post only the latest
     * total.
     */
    private var likeMeTotalJob: Job? = null
    fun getNewLikeMeTotal() {
        likeMeTotalJob?.cancel()
        likeMeTotalJob = launchWithCallback({ repository.getNewLikeMeTotal() }, {
            likeMeTotal.value = it
        })
    }

    /**
     * heartResult receives every response. On a failure with CASH_NOT_ENOUGH_ERROR, the top-up
     * dialog opens on the current activity and is tagged with fromPage; if there is no current
     * activity, nothing is shown. Any other failure shows the server message as a toast.
     */
    fun heart(
        userId: String,
        heartType: Int? = null,
        heartScene: Int? = null,
        fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage
    ) {
        launchWithCallback({ repository.heart(userId, heartType, heartScene) }, {
            heartResult.value = it
            if (!it.isSuccess) {
                if (it.code == HttpError.CASH_NOT_ENOUGH_ERROR.code) {
                    ActivityStack.instance.currentActivity?.let { activity: FragmentActivity ->
                        GiftHelper.openTopupDialog(activity, fromPage)
                    }
                } else {
                    AppToast.show(it.msg)
                }
            }
        })
    }

    fun refreshImSign() {
        launchWithCallback({
            repository.requestImSig()
        }, ImSignCallback)
    }

    /**
     * A shared callback object for the signature request. The signature is saved whenever data is
     * present, whether or not isSuccess is true, and only failures are sent to Analytics.
     */
    object ImSignCallback : (ApiResponse<ImSigResponse>) -> Unit {
        override fun invoke(it: ApiResponse<ImSigResponse>) {
            if (it.data != null) {
                // A present response whose sign is null saves an empty string through
                // LoginManager.saveImSig.
                val sign = it.data?.sign ?: ""
                LoginManager.saveImSig(sign)
            }
            ImLogger.log(
                ImLogModule.chat, "Im_Sign_res:${it.code}}"
            )
            if (!it.isSuccess) {
                Analytics.report(34, it.code.toString(), "1")
            }
        }
    }

    /**
     * Only a response with data replaces the profile in UserManager, so a failed request keeps the
     * cached profile. userBaseInfo still receives every response, failures included.
     */
    fun refreshUserInfo() {
        launchWithCallback({
            repository.getBaseUserInfo()
        }, {
            if (it.data != null) {
                UserManager.instance.setUserInfo(it.data)
            }
            userBaseInfo.value = it
        })
    }
}

/**
 * Kotlin's default lazy creates the single instance once, even under concurrent first access.
 * Creating it runs init, which starts restoring the cached profile.
 */
class UserManager private constructor() {
    companion object {
        val instance: UserManager by lazy { UserManager() }

        // The name most callers use; the JVM name keeps it apart from the getter of instance.
        @JvmName("instanceOf")
        fun getInstance() = instance

        /**
         * Returns an empty string when no token is stored, so callers never get null.
         */
        fun getLoginToken(): String {
            return MmkvUtil.getStringSharded("LOGIN_TOKEN", "") ?: ""
        }

        fun openUserDetail(userId: String) {
            RouteNavigator.navigate("/home/userDetail", userId)
        }

        fun startChat(userId: String) = ChatNotifier.openP2pChat(userId)
    }


    /**
     * Set and read through setSourceFlag and getSourceFlag only; nothing in this class interprets
     * it.
     */
    private var sourceFlag = 0

    /**
     * Plain in-memory flags with getters and setters; they are not persisted, so each process
     * starts with both false.
     */
    private var secondPendingFlag = false
    private var pendingFlag = false

    /**
     * Guards the clear-then-fill of the conversation lists and the filtering in
     * noReplyConversations. getLock hands it out to callers.
     */
    private val lock = Any()

    private val scope = MainScope()
    private var pendingFrom: String? = null
    private var pendingTo: String? = null

    private var currentPage: String? = ""

    private val service by lazy { UserRepository() }
    /**
     * Sends a report only when at least one page name is set. The list can then hold a null; for
     * example, pendingFrom "home" and pendingTo null give ["home", null]. The empty second lambda
     * ignores the outcome.
     */
    fun reportPaying(type: Int) {
        if (pendingFrom != null || pendingTo != null) {
            val bean = ReportPayingBean(
                listOf(pendingFrom, pendingTo),
                type
            )
            scope.launch({
                service.reportPaying(bean)
            }, { })
        }
    }


    fun getUid(): String? {
        return userInfo?.uid
    }

    /**
     * Parsing runs on Dispatchers.IO, so getUserInfo can return null for a short time after the
     * instance is created. A parse failure is caught, which leaves the profile null. setUserInfo
     * then writes the same JSON back and pushes the uid to AccountManager before the crash
     * reporter gets it.
     */
    init {
        val raw = MmkvUtil.getStringSharded("BASE_INFO_BEAN", "")
        if (!raw.isNullOrEmpty()) {
            // 在后台恢复本地缓存的用户信息
            scope.launch(Dispatchers.IO) {
                try {
                    val infoBean = raw.fromJsonExt<UserBaseInfoResponse>()
                    setUserInfo(infoBean)
                    val uid = getUserInfo()?.uid
                    CrashReport.setUserId(uid)
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * With no profile nothing is written, so the JSON stored earlier stays and is restored the
     * next time the instance is created.
     */
    fun saveUserInfo() {
        userInfo?.let {
            val json = it.toJsonExt()
            MmkvUtil.putStringSharded("BASE_INFO_BEAN", json)
        }
    }

    /**
     * Both the province and city ids must be positive. A missing profile or missing id counts as
     * 0, so the result is false.
     */
    fun hasNowLocation(): Boolean {
        return (userInfo?.nowProvinceId ?: 0) > 0 && (userInfo?.nowCityId
            ?: 0) > 0
    }

    /**
     * Both values live only in memory and reset to false in a new process.
     */
    fun isNewUser() = newUserFlag
    fun isVerified() = verifiedFlag
    fun isRealName(): Boolean {
        return userInfo?.isRealName() ?: false
    }
    fun hasPhone(): Boolean {
        return !userInfo?.phone.isNullOrEmpty()
    }

    fun isRealPortrait(): Boolean {
        return userInfo?.isRealPortrait() ?: false
    }

    fun hasHeight(): Boolean {
        return !userInfo?.height.isNullOrBlank()
    }

    fun hasAssets(): Boolean {
        return !userInfo?.assets.isNullOrBlank()
    }
    fun hasPurpose(): Boolean {
        return !userInfo?.purpose.isNullOrBlank()
    }

    fun hasHomeLocation(): Boolean {
        return (userInfo?.homeProvinceId ?: 0) > 0 && (userInfo?.homeCityId ?: 0) > 0
    }

    fun isFigureAuditPassed(): Boolean {
        return userInfo?.isFigureAuditStatus() ?: false
    }

    /**
     * A missing profile yields false for both checks.
     */
    fun isState6() = userInfo?.state == 6
    fun isState7() = userInfo?.state == 7

    fun isTeenStateOn(): Boolean {
        return userInfo?.teenState == 1
    }

    /**
     * Holds at most 50 drawables, because LruCache counts each entry as size 1 unless sizeOf is
     * overridden.
     */
    val avatarCache by lazy { LruCache<String, NinePatchDrawable>(50) }

    private var teenFlag = false
    private var extraTeenFlag = false
    /**
     * True if either in-memory flag is set. This is separate from teenState in the profile, which
     * isTeenStateOn reads.
     */
    fun isTeenModeEnabled(): Boolean {
        return instance.teenFlag || instance.extraTeenFlag
    }

    private var newUserFlag = false
    private var verifiedFlag = false

    private var userInfo: UserBaseInfoResponse? = null
    fun getUserInfo() = userInfo

    fun setVerified(verified: Boolean) {
        this.verifiedFlag = verified
    }

    fun setNewUser(newUser: Boolean) {
        this.newUserFlag = newUser
    }

    /**
     * The order is store, persist, then hand over the uid. Passing null clears the profile in
     * memory, leaves the stored JSON unchanged, and gives AccountManager an empty uid.
     */
    fun setUserInfo(value: UserBaseInfoResponse?) {
        this.userInfo = value
        saveUserInfo()
        AccountManager.setUid(value?.uid ?: "")
    }

    fun setSourceFlag(flag: Int) {
        this.sourceFlag = flag
    }

    /**
     * Each list is synchronized on its own for single calls. Whole replacements and filtering also
     * hold lock, so readers using lock never see a half-filled list.
     */
    private var recentConversations = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    private var recentHeartConversations = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    private var recentMatchConversations = Collections.synchronizedList(mutableListOf<ImRecentConversation>())

    /**
     * The clear and the addAll share one lock hold, so a reader holding lock sees either the old
     * contents or the new ones.
     */
    fun setRecentConversations(data: List<ImRecentConversation>) {
        synchronized(lock) {
            recentConversations.clear()
            recentConversations.addAll(data)
        }
    }

    private val activeConversations = Collections.synchronizedList(mutableListOf<ImRecentConversation>())

    /** The message tab's active rows; the recent ones not among them are archived (no reply yet). */
    fun cacheActiveConversations(data: List<ImRecentConversation>) {
        synchronized(lock) {
            activeConversations.clear()
            activeConversations.addAll(data)
        }
    }

    /** The archived conversations: the peer wrote last and the unread window has passed. */
    fun noReplyConversations(): List<ImRecentConversation> = synchronized(lock) {
        // Matching uses ImRecentConversation equality. For example, recent [a, b, c] with active
        // [b] gives [a, c]. The result is a new list, so later replacements do not change it.
        recentConversations.filter { it !in activeConversations }
    }

    /** Nothing in the app turns the archiving of auto-fate conversations off. */
    fun isFateArchiveDisabled() = false

    fun setRecentHeartConversations(data: List<ImRecentConversation>) {
        synchronized(lock) {
            recentHeartConversations.clear()
            recentHeartConversations.addAll(data)
        }
    }

    fun setRecentMatchConversations(data: List<ImRecentConversation>) {
        synchronized(lock) {
            recentMatchConversations.clear()
            recentMatchConversations.addAll(data)
        }
    }

    /**
     * With no profile the state change is skipped and saveUserInfo writes nothing.
     */
    fun clearTeenState() {
        this.userInfo?.teenState = 0
        saveUserInfo()
    }
    fun setTeenState() {
        this.userInfo?.teenState = 1
        saveUserInfo()
    }

    fun setRealPeopleVerifyDeclaration(content: String) {
        MmkvUtil.putStringSharded("REAL_PEOPLE_VERIFY_DECLARATION", content)
    }

    fun getRealPeopleVerifyDeclaration(): String {
        return MmkvUtil.getStringSharded("REAL_PEOPLE_VERIFY_DECLARATION", "").toString()
    }

    private var imChatInfo: ImChatResponse? = null

    /**
     * State 7 is checked before state 6, and each has its own toast. Otherwise runnable runs at
     * once on the caller's thread.
     */
    fun runIfAllowed(runnable: () -> Unit) {
        when {
            instance.isState7() -> {
                AppToast.show(R.string.tip_state_7)
            }
            instance.isState6() -> {
                AppToast.show(R.string.tip_state_6)
            }
            else -> {
                runnable()
            }
        }
    }

    fun getLock(): Any = lock

    /**
     * These return the stored list objects themselves, so a later setRecent call changes what an
     * earlier caller holds.
     */
    fun getRecentConversations(): List<ImRecentConversation> = synchronized(lock) { recentConversations }
    fun getRecentHeartConversations(): List<ImRecentConversation> = synchronized(lock) { recentHeartConversations }
    fun getRecentMatchConversations(): List<ImRecentConversation> = synchronized(lock) { recentMatchConversations }

    fun setImChatInfo(info: ImChatResponse?) {
        this.imChatInfo = info
    }
    fun getImChatInfo() = imChatInfo

    private var chatUserId: String? = null
    private var peerFaceUrl: String? = null

    /** 打开着的单聊的对方，及对方的头像 */
    fun setChatUserId(userId: String?) {
        chatUserId = userId
    }

    fun setPeerFaceUrl(url: String?) {
        peerFaceUrl = url
    }

    fun getPeerFaceUrl() = peerFaceUrl

    /** 语音或视频通话中 */
    fun isInCall() = AudioCallNotificationManager.hasOverlays() || VideoCallNotificationManager.hasActiveViews()

    /**
     * Delegates to MatchCallManager; this class keeps no matching state of its own.
     */
    fun isMatching() = MatchCallManager.isMatching()

    fun getSourceFlag() = sourceFlag

    fun getPendingFlag(): Boolean {
        return pendingFlag
    }

    fun setPendingFlag(value: Boolean) {
        pendingFlag = value
    }

    fun getSecondPendingFlag(): Boolean {
        return secondPendingFlag
    }

    fun setSecondPendingFlag(value: Boolean) {
        secondPendingFlag = value
    }

    fun isTeenFlag() = teenFlag
    fun setTeenFlag(value: Boolean) {
        teenFlag = value
    }

    fun isExtraTeenFlag() = extraTeenFlag
    fun setExtraTeenFlag(value: Boolean) {
        extraTeenFlag = value
    }

    // Gifts show as their image (GiftOverlayManager.showGift); nothing turns this off yet.
    private var imageGiftEnabled = true
    fun isImageGiftEnabled() = imageGiftEnabled

    /** An account in state 6 or 7 may not act (runIfAllowed tells why). */
    fun isRestricted() = isState6() || isState7()

    /** Videos play without sound in teen mode, as the profile banner plays them. */
    fun isMuted() = isTeenModeEnabled()

    /**
     * A missing profile counts as not VIP.
     */
    fun isVip(): Boolean {
        return userInfo?.isVip ?: false
    }

    /**
     * Only sex == 1 counts as male; a missing profile or any other value gives false.
     */
    fun isMale(): Boolean {
        return userInfo?.sex == 1
    }

    /** Whether VIP is on sale: the VIP goods list (/vip) last read has goods. */
    var isVipOpen = false

    /** Runs action with a login; without one the login page opens instead. */
    fun checkLogin(action: () -> Unit) {
        if (LoginManager.hasValidSession()) action() else RouteNavigator.navigate("/login/loginCover")
    }

    /**
     * Each call uses a new OrderManager whose result observer is bound to the activity's lifecycle
     * and registered before the request starts. A paid heart shows the gift overlay in parent,
     * posts userId on the "USER_HEART" bus and reports true. A cancel or a lack of purse reports
     * false. Restricted accounts never reach the request.
     */
    fun sendHeart(activity: FragmentActivity, parent: ViewGroup, userId: String, source: Int? = null, bizId: Int? = null, onHeart: (Boolean) -> Unit = {}) {
        instance.runIfAllowed {
            val orderManager = OrderManager()
            orderManager.heartLiveData.observeState(activity) {
                onPaid {
                    GiftOverlayManager.showGift(parent, it.gift)
                    LiveEventBus.get<String>("USER_HEART").post(userId)
                    onHeart(true)
                }

                onCancel { _, _ -> onHeart(false) }

                onNoPurse { onHeart(false) }

            }
            orderManager.sendHeart(userId, source, bizId)
        }
    }

    /**
     * Like sendHeart, but it passes fromPage to the order and calls back only on payment; a cancel
     * or a lack of purse gets no callback.
     */
    fun sendHeartFrom(activity: FragmentActivity, parent: ViewGroup, userId: String, source: Int? = null, bizId: Int? = null, fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage, onHeartSuccess: () -> Unit = {}) {
        instance.runIfAllowed {
            val orderManager = OrderManager()
            orderManager.heartLiveData.observeState(activity) {
                onPaid {
                    GiftOverlayManager.showGift(parent, it.gift)
                    LiveEventBus.get<String>("USER_HEART").post(userId)
                    onHeartSuccess()
                }
            }
            orderManager.sendHeart(userId, source, bizId, fromPage)
        }
    }

    /**
     * pendingFrom and pendingTo are the two page names that reportPaying sends. Leaving both null
     * turns reporting off.
     */
    fun setPendingFrom(pageName: String?) {
        pendingFrom = pageName
    }

    fun setPendingTo(pageName: String?) {
        pendingTo = pageName
    }

    // Whether the fast match page (UserInfoHolder.getTrackedPageUrl) is open.
    private var trackedPageOpen = false

    /**
     * Only written here; nothing in this class reads trackedPageOpen.
     */
    fun setTrackedPageOpen(open: Boolean) {
        trackedPageOpen = open
    }

    fun setCurrentPage(pageName: String?) {
        currentPage = pageName
    }

    fun getCurrentPage(): String? = currentPage

    fun getPendingFrom(): String? = pendingFrom

    fun getPendingTo(): String? = pendingTo

}
