/*
 * Runs a one-to-one chat screen for the peer whose ImBean arrives in the fragment arguments,
 * turning the view model's message streams into a list on screen and user input into outgoing
 * messages. History pages, full refreshes, new, updated, recalled and read-receipt events all edit
 * one shared `messages` list under `lock`, then tell the PagedMessageAdapter, which was built
 * around that same list. Text, emoji, voice recordings, picked photos, topic and daily-expression
 * shortcuts all end in a chatViewModel call such as sendMessage or sendTopic. The view and the
 * adapter need to exist before listeners are wired. The chat info response enables the input row
 * and decides which topic, banner and next-conversation areas show. Two observers use
 * observeForever and are detached in onDestroyView, together with the chat user id and peer face
 * URL kept in UserManager.
 */
package com.nordeza.tata.im.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerImageAdapter
import app.binding2.SendButtonBinding
import app.chat.PagedMessageAdapter
import app.chat.TopicAdapter
import app.chat.listener.ChatItemListener
import log.Logger
import audio.AudioPlayer
import app.im.ImMessageActions
import app.util.PermissionUtils
import app.res.R
import router.RouteNavigator
import app.ui.FragmentMessageBinding
import app.ui.adapter.QuickAmountAdapter
import im.message.MessageViewModel
import app.user.ChatNotifier
import app.user.GiftManager
import app.user.PhotoPicker
import app.user.UserManager
import app.util.ClickGuard
import app.util.MmkvUtil
import app.util.ViewUtils
import app.viewscope.DimenUtils
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.net.entity.BannerBean
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType
import com.nordeza.tata.common.net.entity.ImBean
import com.nordeza.tata.common.net.entity.ImChatResponse
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.common.net.entity.LocalCustomBean
import com.nordeza.tata.common.net.entity.MessageIncomeResponse
import com.nordeza.tata.common.net.entity.SocketDataBean
import com.nordeza.tata.common.net.entity.TopicBean
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.common.view.GiftView
import com.nordeza.tata.im.dialog.RecordAudioDialog
import com.nordeza.tata.im.dialog.TopicFemaleDialog
import com.nordeza.tata.im.dialog.TopicMaleDialog
import com.nordeza.tata.im.widget.AutoHidePanelRecyclerView
import com.nordeza.tata.im.widget.CustomLinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
* 聊天页面
*/
class MessageFragment : BaseFragment<FragmentMessageBinding>(), View.OnClickListener {
    /**
     * Guards every read and write of messages, because an observer below reads it on
     * Dispatchers.IO while the list is changed on the main thread.
     */
    private val lock = Any()
    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment and not the
     * activity.
     */
    private val chatViewModel: MessageViewModel by viewModels()

    //消息数据
    private val messages = arrayListOf<ImMessageInfo>()

    //消息适配器
    private var messageAdapter: PagedMessageAdapter? = null

    //语音输入窗口
    private var audioDialog: RecordAudioDialog? = null
    /**
     * Built once in onActivityCreated; isPanelShowing and onClick use it with ?. and do nothing
     * while it is still null.
     */
    private var panelSwitchHelper: PanelSwitchHelper? = null
    /**
     * Its resultLiveData is observed in initData, and each result's compressPath list is passed to
     * sendImages.
     */
    val sessionHolder: PhotoPicker = PhotoPicker()
    /**
     * The !! means the first read must happen while the fragment has an activity, or it throws a
     * NullPointerException; the first reads are in initView and initListener.
     */
    private val emojiPopup: QuickAmountAdapter by lazy { activity?.let { QuickAmountAdapter(it) }!! }
    /**
     * Lets the history observer scroll to the bottom once, for the first non-empty page only;
     * nothing sets it back to true.
     */
    private var isFirstLoad = true

    companion object {
        const val TAG = "MessageFragment"
    }


    /**
     * Loads chat info and config only when the peer id is known, then asks for the first message
     * page with a null anchor and true as the third argument.
     */
    override fun initData() {
        chatViewModel.setChatScene(5)
        imBean?.userId?.let { chatViewModel.loadChatInfo(it) }
        imBean?.userId?.let { chatViewModel.loadChatConfig(it) }
        chatViewModel.loadMessages(imBean?.userId, null, true)
        // Observed with the fragment lifecycle, so picker results that arrive after destruction
        // are not delivered.
        sessionHolder.resultLiveData
            .observe(this) { result ->
                sendImages(result.list.map { it.compressPath })
            }
        updateNextMessageHint()
    }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMessageBinding {
        // Inflates with the fragment's own layoutInflater and ignores the passed inflater and
        // container, so the root is not attached to a parent here.
        return FragmentMessageBinding.inflate(layoutInflater)
    }

    /**
     * Wires the adapter callbacks, input widgets and every view model and event-bus stream into
     * the shared messages list. The adapter listener is set only if initRecyclerView has already
     * created messageAdapter.
     */
    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    override fun initListener() {
        messageAdapter?.actionListener = (object : ChatItemListener {
            override fun onAvatarClick(who: View?, position: Int, item: ImMessageInfo?) {
                if(item == null){
                    return
                }
                // Only the peer's avatar opens a profile; a null userId is passed on as an empty
                // string.
                if (!item.isSelf) {
                    RouteNavigator.navigateWithId("/home/userDetail", item.userId ?: "")
                }
            }

            override fun onVideoCallClick(who: View?, position: Int, item: ImMessageInfo?) {
                chatViewModel.startCall(activity, true)
            }

            override fun onMessageClick(view: View?, position: Int, item: ImMessageInfo?) {
                if (context != null) {
                    // The view model gets the whole list and redraws the adapter through the
                    // callback; nothing runs while the fragment has no context.
                    chatViewModel.handleMessageClick(item, messages) {
                        messageAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onMessageRead(msgId: String) {

            }

            override fun onMessageLongClick(who: View?, position: Int, item: ImMessageInfo?) {
                // Needs both a context and the pressed view; the menu receives the list and
                // adapter so it can edit them.
                context?.let { ctx ->
                    who?.let { chatViewModel.showMessageMenu(it, position, item, messages, messageAdapter, ctx) }
                }
            }

            override fun onResendClick(who: View?, position: Int, item: ImMessageInfo?) {
                if(item == null){
                    return
                }
                // The failed copy is removed newest-first, stopping at the first id match, so only
                // one entry goes; the message is then sent again inside the same lock. The adapter
                // is not notified here.
                try {
                    synchronized(lock) {
                        for (index in messages.size - 1 downTo 0) {
                            if (messages[index].id == item.id) {
                                messages.removeAt(index)
                                break
                            }
                        }
                        imBean?.userId?.let { userId ->
                            chatViewModel.sendMessage(userId, item)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onVoiceCallClick(who: View?, position: Int, item: ImMessageInfo?) {
                chatViewModel.startCall(activity, false)
            }


        })

        // Drives the hold-to-record voice button: press opens the recorder and release closes it.
        // Touches are ignored while audio is playing, and the listener returns false in every
        // case, so the button's own touch handling also runs.
        binding.voiceButton.setOnTouchListener { _, event ->
            if (AudioPlayer.instance.isPlaying()) {
                return@setOnTouchListener false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    audioDialog?.dismiss()
                    // startRec stops a second press from opening another recorder until ACTION_UP
                    // or ACTION_CANCEL clears it. When permission is missing, the request goes out
                    // and no recording starts on this press.
                    if (!startRec) {
                        startRec = true
                        context?.let { ctx ->
                            //检查权限
                            if (PermissionUtils.isGranted(ctx, Manifest.permission.RECORD_AUDIO)) {
                                ViewUtils.performHaptic(binding.voiceButton, false)
                                startRecording()
                            } else {
                                chatViewModel.requestAudioPermission(ctx, this, true, null)
                            }
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves are handed to the open dialog, if any; before the dialog exists this
                    // does nothing.
                    audioDialog?.onRecordTouch(event)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The final event reaches the dialog before it is dismissed and the reference
                    // cleared, and startRec is reset so the next press can start again.
                    audioDialog?.onRecordTouch(event)
                    audioDialog?.dismiss()
                    audioDialog = null
                    startRec = false
                }
            }
            false
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Blank or whitespace-only text hides the send button and disables the emoji
                // panel's delete button; for example "  " trims to empty and hides it.
                if (s.toString().trim().isEmpty()) {
                    binding.btnSend.visibility = View.GONE
                    sendButtonHolder?.btnDelete?.isEnabled = false
                } else {
                    binding.btnSend.visibility = View.VISIBLE
                    sendButtonHolder?.btnDelete?.isEnabled = true
                }
            }
        })

        emojiPopup.setOnTextSelectListener(object : QuickAmountAdapter.OnTextSelectListener {
            override fun onTextSelected(emoji: String) {
                val spannable = SpannableString(emoji)
                // Inserts the chosen emoji at the start of the current selection, so any selected
                // text stays and the emoji goes in front of it.
                binding.etText.editableText.insert(binding.etText.selectionStart, spannable)
            }

        })

        //加载更多
        binding.rvMsg.setOnLoadMoreListener(object : AutoHidePanelRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(dy: Int) {
                // No older page is requested when the last load returned less than a full page,
                // for example 12 with a page size of 20. It is also skipped when the view model
                // reports no more history and its history count is below the page size.
                if(chatViewModel.getLastLoadCount() < chatViewModel.getPageSize()){
                    return
                }
                if(!chatViewModel.hasMoreHistory() && chatViewModel.getHistoryLoadCount() < chatViewModel.getPageSize()){
                    return
                }
                val itemCount = messageAdapter?.itemCount
                // The oldest shown message, item 0, anchors the next page, and null is passed when
                // the list is empty. The !! requires initRecyclerView to have created the adapter
                // first.
                val firstMsg = if(itemCount!! > 0){
                    messageAdapter?.getItem(0)!!
                }else{
                    null
                }
                chatViewModel.loadMoreMessages(imBean?.userId, firstMsg)
            }
        })

        // A history page is merged on the main thread. Only entries whose userId equals the peer
        // id and that contains() does not already find are inserted, keeping their page order.
        chatViewModel.getHistoryMessages().observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            lifecycleScope.launch(Dispatchers.Main) {
                runCatching {
                    synchronized(lock) {
                        // A history page is older than every message shown, so it goes in at the top.
                        var at = 0
                        // For example, shown [c, d] and page [a, b] become [a, b, c, d], because
                        // `at` moves forward with each insert.
                        for (info in it) {
                            if (info.userId == imBean?.userId && !messages.contains(info)) {
                                updateFaceUrl(info)
                                messages.add(at++, info)
                            }
                        }
                        // The whole merged list is handed back to the view model after each page.
                        chatViewModel.syncMessages(messages)
                        run {
                            messageAdapter?.notifyDataSetChanged()
                            if (isFirstLoad) {
                                isFirstLoad = false
                                binding.rvMsg.scrollToBottom()
                            }
                        }
                    }
                }.onFailure { e -> e.printStackTrace() }
            }
        }

        // A refresh replaces the whole list. The new list is built on Dispatchers.IO, keeping the
        // peer's entries in page order and dropping duplicates. Only the swap into messages is
        // posted to the main thread, where the adapter reads it.
        chatViewModel.getRefreshMessages().observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            lifecycleScope.launch(Dispatchers.IO) {
                runCatching {
                    synchronized(lock) {
                        val newList = ArrayList<ImMessageInfo>()
                        for (info in it) {
                            if (info.userId == imBean?.userId && !newList.contains(info)) {
                                updateFaceUrl(info)
                                newList.add(info)
                            }
                        }
                        chatViewModel.syncMessages(newList)
                        lifecycleScope.launch(Dispatchers.Main) {
                            synchronized(lock) {
                                messages.clear()
                                messages.addAll(newList)
                            }
                            messageAdapter?.notifyDataSetChanged()
                        }
                    }
                }.onFailure { e -> e.printStackTrace() }
            }
        }

        /*
         * 收到新消息observe
         */
        chatViewModel.getNewMessage().observeForever(messageNewDataObserver)

        /*
         * 收入改变监听
         */
        chatViewModel.getMessageIncome().observeForever(msgIncomeDataObserver)

        // Every matching peer entry is rewritten in place: the string resource goes into extra,
        // msgType and status are both set to 531, and the adapter is told with the list index.
        chatViewModel.getRecalledMessageId().observe(this) { messageID ->
            try {
                synchronized(lock) {
                    for (index in 0 until messages.size) {
                        val info = messages[index]
                        // 仅处理对方发送的消息
                        if (info.id == messageID && !info.isSelf) {
                            info.extra = getString(app.imres.R.string.jk)
                            info.msgType = 531
                            info.status = 531
                            messageAdapter?.onDataChange(4, index)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /*
         * 收到消息被读观察
         */
        chatViewModel.getPeerReadMessages().observe(this) {
            // Any own message becomes read when a read receipt arrives, whatever its id. The
            // adapter gets a single onDataChange(4, 0), and errors are swallowed without logging.
            runCatching {
                synchronized(lock) {
                    for (info in messages) {
                        if (info.isSelf) {
                            info.isPeerRead = true
                        }
                    }
                    messageAdapter?.onDataChange(4, 0)
                }
            }
        }


        /*
         * 更新消息observe
         */
        chatViewModel.getUpdatedMessage().observe(this) { chat ->
            if (chat != null) {
                // Own messages always pass; a peer message passes only when it belongs to this
                // conversation.
                if (!chat.isSelf && chat.userId != imBean?.userId) {
                    return@observe
                }
                try {
                    // A status of 2 reports to the view model; a daily-expression message marks
                    // the expression as sent and hides the topic row.
                    if (chat.status == 2) {
                        chatViewModel.onMessageSent()
                    }
                    if (chat.isInnerChatDailyExpression == 1) {
                        chatResponse?.hasSendChatDailyExpression = 1
                        binding.rvTopic.visibility = View.GONE
                    }
                    synchronized(lock) {
                        // Replaces the entry with the same id, searching newest-first. The adapter
                        // position is the list index plus one, as in messageNewDataObserver, and
                        // the list is synced whether or not a match was found.
                        for (index in messages.size - 1 downTo 0) {
                            if (messages[index].id == chat.id) {
                                messages.removeAt(index)
                                messages.add(index, chat)
                                messageAdapter?.onDataChange(6, index + 1)
                                break
                            }
                        }
                        chatViewModel.syncMessages(messages)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Chat info enables input, then builds the female topic row or the male daily-expression
        // row, since each builder returns early for the other gender, and finally recomputes the
        // topic area.
        chatViewModel.getChatInfoState().observeState(this) {
            onSuccess { response ->
                chatResponse = response
                setInputEnabled(true, false, false, false)
                showTopicChoices()
                showDailyExpressions()
                refreshTopicVisibility()
            }
        }

        chatViewModel.getBanners().observe(this) { response ->
            banners = response.list
            // The list is stored for setTopicPanelVisible before bindBanners decides visibility.
            bindBanners(response.list as MutableList<BannerBean>)
        }

        // After a topic is sent it is marked as done and the row hidden; the topic area is
        // recomputed on error too.
        chatViewModel.getTopicSendState().observeState(this) {
            onSuccess {
                chatResponse?.hasSendChatDailyExpression = 1
                binding.rvTopic.visibility = View.GONE
                refreshTopicVisibility()
            }
            onError {
                refreshTopicVisibility()
            }
        }


        // A revoke notice for this peer revokes every shown message whose clientId matches;
        // notices for other users are ignored.
        LiveEventBus.get<SocketDataBean>("P2P_MSG_REVOKE_HINT")
            .observe(this) { bean ->
                if (bean.uid == imBean?.userId) {
                    for (info in messages) {
                        if (info.clientId == bean.clientId) {
                            chatViewModel.revokeMessage(info, messageAdapter, 0)
                        }
                    }
                }
            }


        // After an IM login the list is cleared and redrawn empty, then the first page is
        // requested again. isFirstLoad is not reset.
        LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS")
            .observe(this) {
                synchronized(lock) {
                    messages.clear()
                }
                messageAdapter?.notifyDataSetChanged()
                chatViewModel.loadMessages(imBean?.userId, null, true)
            }

        LiveEventBus.get<Boolean>("CHAT_NINE_PATCH_LOAD").observe(this) {
            // Only the first notice schedules a scroll, 50 ms later. The isAdded check drops the
            // scroll if the fragment has gone by then.
            if (!isNinePatchLoaded) {
                isNinePatchLoaded = true
                binding.root.postDelayed({
                    if (isAdded) {
                        binding.rvMsg.scrollToBottom()
                    }
                }, 50L)
            }
        }

        LiveEventBus.get<Boolean>("PRETEND_PROPS_USE").observe(this) {
            // Reloads chat info, which then reruns the whole chat info success path above.
            imBean?.userId?.let { userId -> chatViewModel.loadChatInfo(userId) }
        }

        // A gift in this chat plays over the page, by its animation's level.
        LiveEventBus.get<ImMessageInfo>("IM_RECEIVE_BIG_GIFT").observe(this) { info ->
            if (info.userId == imBean?.userId) {
                // Plays only when the message carries an svga value; its svgaLevel goes along as
                // the effect type.
                info.customBean?.svga?.let { showGift(it, info.customBean?.svgaLevel) }
            }
        }
    }

    /**
     * Set by the first CHAT_NINE_PATCH_LOAD event so later events do not scroll again.
     */
    private var isNinePatchLoaded = false

    /**
     * Read from the "INFO_KEY" argument in initView. While it or its userId is null, sending,
     * loading and topic clicks that check the id do nothing.
     */
    private var imBean: ImBean? = null
    /**
     * Reads the peer from arguments and hands it to the view model before anything loads.
     * UserManager's chat user id set here is cleared in onDestroyView.
     */
    override fun initView() {
        imBean = arguments?.getParcelable("INFO_KEY")
        chatViewModel.setImBean(imBean)
        chatViewModel.initChat()
        UserManager.instance.setChatUserId(imBean?.userId)

        binding.btnVoice.setOnClickListener(this)
        binding.keyboardSwitch.setOnClickListener(this)
        binding.btnSend.setOnClickListener(this)
        binding.btnGift.setOnClickListener(this)
        binding.btnPanel.setOnClickListener(this)
        binding.btnEmoji.setOnClickListener(this)
        binding.btnImage.setOnClickListener(this)
        binding.btnCloseBanner.setOnClickListener(this)
        binding.btnSuggest.setOnClickListener(this)
        binding.tvAddTopic.setOnClickListener(this)
        binding.clNextMsg.setOnClickListener(this)
        binding.tvVideoFreeGuide.setOnClickListener(this)

        // 表情面板的删除按钮
        if (binding.panelEmotion.childCount > 0) {
            val span = SendButtonBinding.bind(binding.panelEmotion[0])
            span.btnDelete.setOnClickListener(this)
            span.emojiList.layoutManager = GridLayoutManager(context, 8)
            span.emojiList.adapter = emojiPopup
            sendButtonHolder = span
        }

        initRecyclerView()

        // Input starts disabled and is enabled by the chat info success handler; with selectPanel
        // false the alpha and hint are left as they are.
        setInputEnabled(
            enabled = false,
            selectGift = false,
            selectEmoji = false,selectPanel = false
        )
        // Posted so the height is read after layout; it becomes the base height when the gift
        // panel resizes the list.
        binding.rvMsg.post {
            if (isAdded) {
                recyclerHeight = binding.rvMsg.height
            }
        }

    }

    fun isPanelShowing(): Boolean {
        // False when the helper has not been built yet; otherwise it is whatever the helper's
        // back-press hook returns.
        return panelSwitchHelper?.hookSystemBackByPanelSwitcher() == true
    }

    /**
     * Set on a voice-button press and cleared on release or cancel.
     */
    private var startRec = false

    /**
     * Gap between the last visible child's bottom and the list's bottom, clamped at 0, and
     * subtracted from the panel helper's scroll distance.
     */
    private var bottomOffset: Int = 0
    fun setupScrollListener() {
        // 添加滚动监听
        binding.rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 记录最后一个子项底部与列表底部的距离
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val childCount = recyclerView.childCount
                    if (childCount > 0) {
                        val contentBottom = recyclerView.getChildAt(childCount - 1).bottom
                        val listBottom = binding.rvMsg.height
                        // For example, a 1000 px list whose last child ends at 700 gives 300; a
                        // child ending at 1100 gives -100, which is clamped to 0.
                        bottomOffset = listBottom - contentBottom
                        if (bottomOffset < 0) {
                            bottomOffset = 0
                        }
                    }
                }
            }
        })
    }

    /**
     * The helper is built only once, but it is set on rvMsg on every call. Keyboard and panel
     * states hide the topic area and next-conversation bar and scroll down; the none state shows
     * them again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (panelSwitchHelper == null) {
            panelSwitchHelper = PanelSwitchHelper.Builder(this)
                .addEditTextFocusChangeListener {
                    onFocusChange { _, hasFocus ->
                        if (hasFocus) {
                            scrollToBottom()
                        }
                    }
                }
                .addViewClickListener {
                    onClickBefore {
                        scrollToBottom()
                    }
                }
                .addPanelChangeListener {
                    onKeyboard {
                        isNextMsgHidden = true
                        setTopicPanelVisible(false)
                        binding.rvMsg.scrollToBottom()
                    }
                    onNone {
                        isNextMsgHidden = false
                        setTopicPanelVisible(true)
                    }
                    onPanel {
                        isNextMsgHidden = true
                        setTopicPanelVisible(false)
                        binding.rvMsg.scrollToBottom()
                    }
                    onPanelSizeChange { _, _, _, _, _, _ -> }
                }
                .addKeyboardStateListener(object : OnKeyboardStateListener {
                    override fun onKeyboardChange(visible: Boolean, height: Int) {
                    }
                })
                .addContentScrollMeasurer(object : ContentScrollMeasurer {
                    override fun getScrollDistance(defaultDistance: Int): Int {
                        // With a default of 800 and an offset of 300, content is scrolled 500, so
                        // a short list is not pushed past its last message.
                        return defaultDistance - bottomOffset
                    }

                    override fun getScrollViewId(): Int {
                        return R.id.wi
                    }
                })
                .logTrack(true)
                .build()
        }
        binding.rvMsg.setPanelSwitchHelper(panelSwitchHelper)
    }

    override fun onClick(view: View?) {
        // Clicks within 200 ms of the previous one are dropped.
        if (ClickGuard.isFastClick(200L)) {
            return
        }
        // Switches between text mode, which opens the keyboard, and hold-to-talk mode, which
        // resets the panel helper.
        if (view == binding.btnVoice) {
            binding.btnVoice.visibility = View.GONE
            binding.keyboardSwitch.visibility = View.VISIBLE
            binding.etText.visibility = View.VISIBLE
            binding.voiceButton.visibility = View.GONE
            panelSwitchHelper?.toKeyboardState(true)
        } else if (view == binding.keyboardSwitch) {
            binding.btnVoice.visibility = View.VISIBLE
            binding.keyboardSwitch.visibility = View.GONE
            binding.etText.visibility = View.GONE
            binding.voiceButton.visibility = View.VISIBLE
            panelSwitchHelper?.resetState()
        } else if (view == sendButtonHolder?.btnDelete) {
            // 模拟一次删除键
            val eventDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            val eventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
            binding.etText.onKeyDown(KeyEvent.KEYCODE_DEL, eventDown)
            binding.etText.onKeyUp(KeyEvent.KEYCODE_DEL, eventUp)
        } else if (view == binding.btnSend) {
            UserManager.instance.runIfAllowed {
                sendTextMessage()
            }
        } else if (view == binding.btnPanel) {
            // isNextMsgHidden is true while a keyboard or panel is open, so those are closed
            // before the gift panel opens.
            if (isNextMsgHidden) {
                panelSwitchHelper?.resetState()
            }
            Logger.d("test", "show")
            // Opens the gift panel only when it is not already shown, and resizes the list from
            // the callback. The height becomes recyclerHeight + offset × 260 dp. For example, 1200
            // px with offset 0 stays 1200; with an offset of -0.5 and a 780 px panel it becomes
            // 810.
            if (!isPanelVisible) {
                context?.let { ctx ->
                    val panelVisibleHeight = DimenUtils.dp2px(260)
                    imBean?.userId?.let { userId ->
                        if (giftAnimator == null) {
                            giftAnimator = GiftManager.instance
                        }
                        giftAnimator?.showGiftPanel(
                            ctx,
                            lifecycleScope,
                            userId,
                            BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                            BuyDiamondDialogType.GIFT.type) { isVisible, offset ->
                            if(isPanelVisible!=isVisible){
                                // The base height is retaken only when visibility flips, so
                                // repeated offsets within one state all scale from the same base.
                                recyclerHeight = binding.rvMsg.height
                            }

                            isPanelVisible = isVisible
                            binding.rvMsg.layoutParams =(binding.rvMsg.layoutParams as ConstraintLayout.LayoutParams).apply {
                                height = (recyclerHeight + offset * panelVisibleHeight).toInt()
                            }
                            if (isPanelVisible) {
                                binding.rvMsg.scrollToBottom()
                            }
                        }
                    }
                }
            }
        } else if (view == binding.btnGift) {
            UserManager.instance.runIfAllowed {
                // Opens the photo picker for up to 9 images; the picks come back through
                // resultLiveData in initData.
                val activity = requireActivity()
                sessionHolder.setMaxSelectNum(9)
                sessionHolder.pickWithCancel(activity, false, 1) {}
            }
        } else if (view == binding.btnEmoji) {
            // btnEmoji starts the call with false and btnImage with true, the same flag used by
            // the voice-call and video-call item callbacks.
            chatViewModel.startCall(activity, false)
        } else if (view == binding.btnImage) {
            chatViewModel.startCall(activity, true)
        } else if (view == binding.btnCloseBanner) {
            binding.clBanner.visibility = View.GONE
            // The close time is stored; bindBanners and setTopicPanelVisible hide the banner for
            // the rest of the day it was closed.
            MmkvUtil.putLongSharded("P2P_BANNER_CLOSE_TIME", System.currentTimeMillis())
        } else if (view == binding.tvAddTopic) {
            RouteNavigator.navigate("/add/commonWords")
        } else if (view == binding.btnSuggest) {
            UserManager.instance.runIfAllowed {
                // Male users pick a daily expression that is sent as text with 1 as the third
                // argument. Others pick a common word sent as a topic id, with an empty peer id if
                // none is known.
                if (UserManager.instance.isMale()) {
                    context?.let { ctx ->
                        chatResponse?.manChatDailyExpression?.let {
                            TopicMaleDialog.show(ctx, it) { text ->
                                val msg = ImMessageActions.createTextMessage(text)
                                imBean?.userId?.let { userId -> chatViewModel.sendMessage(userId, msg, 1) }
                            }
                        }
                    }
                } else {
                    context?.let { ctx ->
                        chatResponse?.commonWords?.let {
                            TopicFemaleDialog.show5(ctx, it) { bean ->
                                chatViewModel.sendTopic(imBean?.userId ?: "", bean.id.toString())
                            }
                        }
                    }
                }
            }
        } else if (view == binding.clNextMsg) {
            nextMsgConversation?.let {
                // Finishes this chat before opening the chosen conversation's chat.
                activity?.finish()
                ChatNotifier.openP2pChat(
                    it.userId,
                    it.faceUrl,
                    it.showName
                )
            }

        }else if(view == binding.tvVideoFreeGuide){
            binding.tvVideoFreeGuide.visibility = View.GONE
        }
    }

    fun showVoiceHint(){
        // Asks the adapter for onDataChange(4, 1).
        messageAdapter?.onDataChange(4,1)
    }

    private fun scrollToBottom() {
        // Used by the panel helper on edit-text focus and before its view clicks; it only calls
        // the adapter's hidePanel.
        messageAdapter?.hidePanel()
    }

    fun sendPendingMessage() {
        // Called when the record dialog completes. Nothing is sent when AudioPlayer has no record
        // path or the peer id is unknown.
        imBean?.userId?.let { userId ->
            val recordPath = AudioPlayer.instance.getRecordPath()
            if (recordPath != null) {
                val voiceMsg: ImMessageInfo =
                    ImMessageActions.createAudioMessage(recordPath, AudioPlayer.instance.getRecordDuration())
                chatViewModel.sendMessage(userId, voiceMsg)
            }
        }
    }

    /**
     * Each path is posted index × 20 ms later, for example 0, 20 and 40 ms for three images, and
     * only the first is sent with needReshow true. Empty paths are skipped but still use up their
     * index, and each post checks isAdded before sending.
     */
    fun sendImages(paths: List<String>) {
        paths.forEachIndexed { index, imagePath ->
            if (!imagePath.isNullOrEmpty()) {
                binding.root.postDelayed({
                    // 确保Fragment仍然存在且有效
                    if (isAdded) {
                        imBean?.userId?.let { userId ->
                            val imageMsg = ImMessageActions.createImageMessage(imagePath, false)
                            chatViewModel.sendMessage(userId, imageMsg, needReshow = index == 0)
                        }
                    }
                }, (index * 20).toLong())
            }
        }
    }

    fun sendTextMessage() {
        imBean?.userId?.let {
            val textMsg: ImMessageInfo =
                ImMessageActions.createTextMessage(binding.etText.text.toString().trim())
            chatViewModel.sendMessage(it, textMsg)
            binding.etText.setText("")
        }

    }

    private fun refreshTopicVisibility() {
        // For non-male users, the add-topic prompt shows when no common word has state 1 or 3. The
        // container then shows when either the prompt or the topic row is visible. For male users
        // the prompt's visibility is left as it is.
        if (!UserManager.instance.isMale()) {
            if (UserManager.instance.getImChatInfo()?.commonWords.isNullOrEmpty()) {
                binding.tvAddTopic.visibility = View.VISIBLE
            } else {
                val topics = UserManager.instance.getImChatInfo()?.commonWords?.filter {
                    it.state == 1 || it.state == 3
                }
                binding.tvAddTopic.visibility = if (topics.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
        binding.clTopic.visibility = if (binding.tvAddTopic.visibility == View.VISIBLE || binding.rvTopic.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * selectGift sets btnEmoji's selected state and selectEmoji sets btnImage's. Dimming to 0.3
     * and the disabled background and hint apply only when disabled with selectPanel true;
     * enabling restores full alpha, background and hint.
     */
    private fun setInputEnabled(
        enabled: Boolean,
        selectGift: Boolean,
        selectEmoji: Boolean,
        selectPanel: Boolean
    ) {
        binding.keyboardSwitch.isEnabled = enabled
        binding.btnPlus.isEnabled = enabled
        binding.etText.isEnabled = enabled
        binding.btnGift.isEnabled = enabled
        binding.btnEmoji.isSelected = selectGift
        binding.btnImage.isSelected = selectEmoji
        if (!enabled) {
            if (selectPanel) {
                binding.btnGift.alpha = .3f
                binding.keyboardSwitch.alpha = .3f
                binding.btnPlus.alpha = .3f
                binding.btnEmoji.alpha = .3f
                binding.btnImage.alpha = .3f
                binding.etText.setBackgroundResource(R.drawable.yf)
                binding.etText.setHint(R.string.R1)
            }
        } else {
            binding.btnGift.alpha = 1f
            binding.keyboardSwitch.alpha = 1f
            binding.btnPlus.alpha = 1f
            binding.btnEmoji.alpha = 1f
            binding.btnImage.alpha = 1f
            binding.etText.setBackgroundResource(R.drawable.vg)
            binding.etText.setHint(R.string.Il)
        }
    }

    /**
     * Hiding hides all four areas. Showing first makes them visible, then hides the banner when
     * there is none or it was closed today, the topic row once an expression was sent, and the
     * next-conversation bar for male users or when there is no candidate.
     */
    private fun setTopicPanelVisible(
        visible: Boolean
    ) {
        binding.rvTopic.visibility = if (visible) View.VISIBLE else View.GONE
        binding.clBanner.visibility = if (visible) View.VISIBLE else View.GONE
        binding.clNextMsg.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAddTopic.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            if (UserManager.instance.isMale()) {
                binding.tvAddTopic.visibility = View.GONE
            } else {
                refreshTopicVisibility()
            }
            if (banners.isNullOrEmpty()) {
                binding.clBanner.visibility = View.GONE
            } else if (DateUtils.isToday(
                    MmkvUtil.getLongSharded("P2P_BANNER_CLOSE_TIME", 0L)
                )
            ) {
                binding.clBanner.visibility = View.GONE
            }
            if (chatResponse != null && chatResponse?.hasSendChatDailyExpression == 1) {
                binding.rvTopic.visibility = View.GONE
            }
            if (UserManager.instance.isMale() || nextMsgConversation == null) {
                binding.clNextMsg.visibility = View.GONE
            }
        }
        binding.clTopic.visibility = if (binding.tvAddTopic.visibility == View.VISIBLE || binding.rvTopic.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The last chat info response; its hasSendChatDailyExpression flag decides whether a topic row
     * is built or kept.
     */
    private var chatResponse: ImChatResponse? = null

    /**
     * The adapter wraps the same messages instance, so this has to run before any listener uses
     * messageAdapter.
     */
    fun initRecyclerView() {
        binding.rvMsg.let {
            messageAdapter = PagedMessageAdapter(messages)
            it.layoutManager = CustomLinearLayoutManager(it.context)
            it.adapter = messageAdapter
            setupScrollListener()
        }
    }

    fun bindBanners(banners: List<BannerBean>?) {
        if (!banners.isNullOrEmpty()) {
            // The banner shows only when the list is non-empty and it was not closed earlier
            // today; the adapter is set even for an empty or null list.
            binding.clBanner.visibility = if (DateUtils.isToday(
                    MmkvUtil.getLongSharded("P2P_BANNER_CLOSE_TIME", 0L)
                )
            ) View.GONE else View.VISIBLE
        } else {
            binding.clBanner.visibility = View.GONE
        }
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(BannerImageAdapter(banners))
            .setIndicator(CircleIndicator(context))
    }

    /**
     * Stored from the view model; setTopicPanelVisible hides the banner when it is null or empty.
     */
    private var banners: List<BannerBean>? = null

    private var sendButtonHolder: SendButtonBinding? = null
    /**
     * Reused across gifts: attachGiftView receives the previous view and its result replaces it,
     * and onDestroyView releases it.
     */
    private var giftView: GiftView? = null

    /**
     * Filled lazily from GiftManager.instance by the gift panel or showGift, and resumed in
     * onResume.
     */
    private var giftAnimator: GiftManager? = null


    /**
     * Reported by the gift panel callback; a new panel opens only while this is false.
     */
    private var isPanelVisible = false
    /**
     * The list's height at the last gift-panel visibility change, or after the first layout.
     */
    private var recyclerHeight = 0

    /**
     * True while the keyboard or a panel is open, and used to keep the next-conversation bar
     * hidden.
     */
    private var isNextMsgHidden = false

    private fun showGift(giftUrl: String, msgEffectType: Int?) {
        // Any failure while attaching or playing is printed and not rethrown.
        context?.let { ctx ->
            runCatching {
                if (giftAnimator == null) {
                    giftAnimator = GiftManager.instance
                }
                giftView = giftAnimator?.attachGiftView(this, giftView, ctx)
                giftAnimator?.playGift(giftView, giftUrl, msgEffectType)
            }.onFailure { it.printStackTrace() }
        }
    }


    /**
     * Runs only for non-male users when the flag is exactly 0, so a null response or flag also
     * returns. Only common words with state 3 are used. Each label is the image marker, then the
     * voice marker, then the text, for whichever parts exist; an entry with none of them is
     * skipped.
     */
    private fun showTopicChoices() {
        if (UserManager.instance.isMale()) {
            return
        }
        if (chatResponse?.hasSendChatDailyExpression != 0) {
            return
        }
        var items: MutableList<TopicBean> = mutableListOf()
        if (!UserManager.instance.isMale()) {
            if (chatResponse?.commonWords != null) {
                chatResponse?.commonWords?.filter {
                    it.state == 3
                }?.forEachIndexed { index, element ->
                    var t: String = ""
                    if (!element.image.isNullOrEmpty()) {
                        t = "${t}[图片]"
                    }
                    if (!element.audio.isNullOrEmpty()) {
                        t = "${t}[语音]"
                    }
                    if (!element.text.isNullOrEmpty()) {
                        t = "${t}${element.text}"
                    }
                    if (t.isNotEmpty()) {
                        items.add(TopicBean(element.id, t))
                    }
                }
            }
        }

        if (items.isEmpty()) {
            return
        }

        // The row is shown only when at least one label was built, and a tap sends that topic's
        // id.
        binding.rvTopic.visibility = View.VISIBLE

        binding.rvTopic.run {
            adapter = TopicAdapter(
                context,
                items
            ) { item, status ->
                imBean?.userId?.let {
                    this@MessageFragment.chatViewModel.sendTopic(it, item.id.toString())
                }
            }.apply {
                layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(this@run.context,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    )
            }

        }

    }

    /**
     * Runs only for male users when the flag is exactly 0. Each expression string becomes a
     * TopicBean with id 1, and a tap sends its text with 1 as the third argument. The !! throws
     * when the peer id is null.
     */
    private fun showDailyExpressions() {
        if (!UserManager.instance.isMale()) {
            return
        }
        if (chatResponse?.hasSendChatDailyExpression != 0) {
            return
        }
        binding.rvTopic.visibility = View.VISIBLE

        var items: MutableList<TopicBean> = mutableListOf()
        chatResponse?.manChatDailyExpression?.forEachIndexed { index, item ->
            items.add(TopicBean(1, item))
        }
        binding.rvTopic.run {
            adapter = TopicAdapter(
                context,
                items
            ) { item, status ->
                val msg = ImMessageActions.createTextMessage(item.content)
                this@MessageFragment.chatViewModel.sendMessage(imBean?.userId!!, msg, 1)
            }.apply {
                layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(this@run.context,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    )
            }

        }

    }

    /**
     * Drops pending callbacks on the root view's handler, such as staggered image sends and the
     * delayed scroll, and clears the chat user id and peer face URL kept in UserManager. It also
     * releases the gift view and detaches both observeForever observers before the view goes.
     */
    override fun onDestroyView() {
        binding.root.handler?.removeCallbacksAndMessages(null)
        UserManager.instance.setChatUserId(null)
        UserManager.instance.setPeerFaceUrl("")
        giftAnimator?.release(context, giftView)
        chatViewModel.getNewMessage().removeObserver(messageNewDataObserver)
        chatViewModel.getMessageIncome().removeObserver(msgIncomeDataObserver)
        super.onDestroyView()
    }

    /*
     *新消息
     */
    private val messageNewDataObserver =
        Observer<ImMessageInfo?> { msg ->
            if (msg != null) {
                if (!msg.isSelf && msg.userId != imBean?.userId) {
                    return@Observer
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    runCatching {
                        synchronized(lock) {
                            var found = false
                            // Checked before the search, so a new avatar URL forces a full redraw
                            // even for an in-place update.
                            val faceChanged = updateFaceUrl(msg)
                            var position = 0
                            for (index in messages.size - 1 downTo 0) {
                                if (index < messages.size && messages[index].id == msg.id) {
                                    found = true
                                    position = index + 1
                                    messages.removeAt(index)
                                    messages.add(index, msg)
                                    break
                                }
                            }
                            if (!found && !messages.contains(msg)) {
                                messages.add(msg)
                                position = messages.size
                            }
                            if (msg.isSelf || msg.msgType == 512) {
                                if (msg.msgType == 512) {
                                    if (msg.customBean?.goldTips == 1) {
                                        chatViewModel.syncMessages(messages)
                                    }
                                } else {
                                    chatViewModel.syncMessages(messages)
                                }
                            }
                            run {
                                if (faceChanged || !found) {
                                    messageAdapter?.notifyDataSetChanged()
                                } else {
                                    messageAdapter?.onDataChange(6, position)
                                }
                                binding.rvMsg.scrollToBottom()
                            }
                        }
                    }.onFailure { it.printStackTrace() }
                }
            }
        }

    /**
     * Skipped once the fragment is detached. On Dispatchers.IO under the lock, each income entry
     * is attached to every message whose cloud key equals its customerMsgKey, creating a
     * LocalCustomBean where none exists; a null key also equals a message with no cloud bean. The
     * redraw is then posted to the main thread.
     */
    private val msgIncomeDataObserver = Observer<MessageIncomeResponse> { response ->
        if (!isAdded) {
            return@Observer
        }
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                synchronized(lock) {
                    for (bean in response.list) {
                        for (info in messages) {
                            if (bean.customerMsgKey == info.cloudCustomBean?.customerMsgKey) {
                                val localCustomBean = info.localCustomBean ?: LocalCustomBean()
                                localCustomBean.msgIncomeBean = bean
                                info.localCustomBean = localCustomBean
                            }
                        }
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        messageAdapter?.notifyDataSetChanged()
                    }
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Refuses to record during a call or while matching and shows a toast. Otherwise the dialog's
     * completion callback sends the recording through sendPendingMessage.
     */
    fun startRecording() {
        if (UserManager.instance.isInCall()) {
            AppToast.show(BaseApplication.instance.getString(R.string.f0))
            return
        }
        if (UserManager.instance.isMatching()) {
            AppToast.show(BaseApplication.instance.getString(R.string.cn))
            return
        }
        context?.let { ctx ->
            audioDialog = RecordAudioDialog.show(ctx) {
                sendPendingMessage()
            }
        }
    }

    /**
     * Only peer messages change the stored URL. An empty store takes the message's URL and returns
     * false. A stored "a" with a message carrying "b" stores "b" and returns true, and own
     * messages return false.
     */
    private fun updateFaceUrl(info: ImMessageInfo): Boolean {
        if (info.isSelf) {
            return false
        }
        if (UserManager.instance.getPeerFaceUrl().isNullOrEmpty()) {
            UserManager.instance.setPeerFaceUrl(info.faceUrl)
        }else if (UserManager.instance.getPeerFaceUrl() != info.faceUrl) {
            UserManager.instance.setPeerFaceUrl(info.faceUrl)
            return true
        }
        return false
    }

    private var nextMsgConversation: ImRecentConversation? = null
    /**
     * Picks another conversation with unread messages for non-male users. The copy is sorted by
     * unread count, then userId, and each later qualifying entry overwrites the earlier one, so
     * the highest count wins and ties go to the greatest userId. For example, A with 3 and B with
     * 5 picks B. Ids "1003" and "1001", this peer, own entries and zero counts are skipped. With
     * no pick, the bar's visibility is left unchanged.
     */
    fun updateNextMessageHint() {
        nextMsgConversation = null
        if (UserManager.instance.isMale()) {
            binding.clNextMsg.visibility = View.GONE
            return
        }
        if (UserManager.instance.getRecentConversations().isEmpty()) {
            binding.clNextMsg.visibility = View.GONE
        } else {
            var tempConversations = ArrayList(UserManager.instance.getRecentConversations())
            tempConversations.sortWith(compareBy({ it.unreadCount }, { it.userId }))
            for (conversation in tempConversations) {
                if (conversation.userId == "1003" || conversation.userId == "1001") {
                    continue
                }
                if (conversation.unreadCount>0 && imBean?.userId!=conversation.userId && !conversation.isSelf) {
                    nextMsgConversation = conversation
                }
            }
            if (nextMsgConversation != null && !isNextMsgHidden) {
                binding.clNextMsg.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Pauses the chat in the view model.
     */
    override fun onPause() {
        super.onPause()
        chatViewModel.pauseChat()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the chat and gift playback, then recomputes the topic area from the latest chat
        // info in UserManager.
        chatViewModel.resumeChat()
        giftAnimator?.resume()
        refreshTopicVisibility()
    }
}
