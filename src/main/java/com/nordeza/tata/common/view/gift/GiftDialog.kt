/*
 * Shows a bottom popup where the user picks a gift from paged grids, sets a combo count and sends
 * it to userId. onCreate wires everything in order: binding first, then the first gift of panel 0
 * as the initial choice, then the buttons, the tab list with page counts, the dot indicator and
 * the tab strip. The current choice lives in one GiftSelection (panel index, gift index), and only
 * applySelection changes it. Item taps call it directly, and page swipes reach it through
 * scrollToPage. It refreshes cached GiftAdapter rows with Boolean payloads. The send button reads
 * selectedGift and comboCount.
 */
package com.nordeza.tata.common.view.gift

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.GiftPageBinding
import app.binding2.ImageGridBinding
import app.binding2.TabsPagerBinding
import app.config.R
import app.gift.GiftPopupCallback
import app.gift.GiftSelection
import app.gift.PanelTab
import app.indicator.CircleNavigatorIndicator
import app.indicator.DotPagerNavigator
import app.user.GiftManager
import app.viewscope.colorOf
import app.viewscope.dp
import app.viewscope.dpToPx
import com.nordeza.tata.common.base.BaseBottomPopupView
import com.nordeza.tata.common.base.defaultPopupOption
import com.nordeza.tata.common.dialog.BuyDiamondListDialog
import com.nordeza.tata.common.extension.bindPagerIndicator
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType
import com.nordeza.tata.common.net.entity.Gift
import com.nordeza.tata.common.net.entity.PanelGifts
import com.lxj.xpopup.core.BasePopupView
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class GiftDialog(
    context: Context,
    val panelGifts: List<PanelGifts>,
    val userId: String,
    var page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
    var type: String = BuyDiamondDialogType.GIFT.type,
) :
    BaseBottomPopupView(context) {
    companion object {
        /**
         * Builds and shows the dialog with dragging and the shadow background turned off. listener
         * goes to GiftPopupCallback, which is used as the custom animator. page and type are
         * passed on to the diamond-purchase and send calls.
         */
        fun show(
            context: Context,
            panelGifts: List<PanelGifts>,
            userId: String,
            listener: ((Boolean, Float) -> Unit)? = null,
            page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
            type: String = BuyDiamondDialogType.GIFT.type
        ): BasePopupView {
            return com.lxj.xpopup.XPopup.Builder(context).enableDrag(false)
                .isLightStatusBar(true)
                .navigationBarColor(defaultPopupOption())
                .isLightNavigationBar(true)
                .hasShadowBg(false)
                .customAnimator(GiftPopupCallback(listener))
                .asCustom(GiftDialog(context, panelGifts, userId, page, type))
                .show()
        }
    }

    /**
     * Holds one GiftAdapter per tab position, filled lazily by GiftPageAdapter, so applySelection
     * can notify rows in any tab that has been bound. A tab that was never bound has no entry, and
     * the null-safe calls skip it.
     */
    private val pageAdapters = mutableMapOf<Int, GiftAdapter>()
    /**
     * Number of gifts sent per tap. selectGift resets it to 1 unless the newly selected gift
     * allows combos.
     */
    private var comboCount: Int = 1
    /**
     * Choices offered by GiftCountDialog, in reverse order of panelGifts[0].numOptions. The
     * picker's callback returns an index into this list.
     */
    private var comboOptions: List<Int> = emptyList()

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        // Reads panel 0, so an empty panelGifts throws here.
        comboOptions = panelGifts[0].numOptions.reversed()
        // binding must be set before selectGift writes the combo label. Otherwise the lateinit
        // access would throw inside selectGift's runCatching and the label would stay unset.
        binding = TabsPagerBinding.bind(popupImplView)
        binding.pager.adapter = GiftPageAdapter()
        // Selects gift 0 of panel 0 and forces comboCount to 1, even when that gift allows combos.
        selectGift(reset = true)
        with(binding.textSecond) {
            setOnClickListener {
                BuyDiamondListDialog.show(page = this@GiftDialog.page, dialogType = this@GiftDialog.type)
            }
        }
        val leftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_gift_count_arrow_up)
        val rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_gift_count_arrow_down)
        with(binding.textThird) {
            setOnClickListener {
                val currentGift = selectedGift
                // Only gifts with allowCombo == 1 open the count picker. For any other gift the
                // tap does nothing and the count stays at 1.
                if (currentGift?.allowCombo == 1) {
                    com.lxj.xpopup.XPopup.Builder(this@GiftDialog.context)
                        .atView(it)
                        .isDestroyOnDismiss(true)
                        .popupAnimation(com.lxj.xpopup.enums.PopupAnimation.NoAnimation)
                        .isLightStatusBar(true)
                        .setPopupCallback(object : com.lxj.xpopup.interfaces.SimpleCallback() {
                            // The arrow drawn at the right end of the label swaps while the picker
                            // is open and swaps back when it is dismissed.
                            override fun onShow(popupView: BasePopupView?) {
                                binding.textThird.setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    leftDrawable,
                                    null
                                )
                            }

                            override fun onDismiss(popupView: BasePopupView?) {
                                binding.textThird.setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    rightDrawable,
                                    null
                                )
                            }
                        })
                        .hasShadowBg(false)
                        .popupPosition(com.lxj.xpopup.enums.PopupPosition.Top)
                        .asCustom(
                            GiftCountDialog(
                                this@GiftDialog.context,
                                comboOptions,
                            ) { index ->
                                val newComboCount = comboOptions[index]
                                // The label is written here directly. selectGift keeps this count
                                // if the next selected gift also allows combos.
                                comboCount = newComboCount
                                binding.textThird.text = "×${newComboCount}"
                            }
                        )
                        .show()
                }
            }
        }
        with(binding.textFourth) {
            setOnClickListener {
                // Nothing is sent while no gift is selected, for example after selectGift failed
                // on an empty gift list.
                selectedGift?.let {
                    GiftManager.instance.sendGift(
                        this@GiftDialog.context, userId, it,
                        comboCount, this@GiftDialog.page,
                        this@GiftDialog.type
                    )
                }
            }
        }
        // Only one tab is added, and tab i reads panelGifts[i], so only panel 0 is shown.
        tabs.add(PanelTab("礼物"))
        tabs.forEachIndexed { index, _ ->
            // 8 gifts per page (2 rows x 4 columns)
            val pageCount = (panelGifts[index].gifts.size - 1) / 8 + 1
            // This is ceiling division. 9 gifts give (9-1)/8+1 = 2 pages and 8 gifts give 1. An
            // empty list gives (-1)/8+1 = 1, because Int division truncates toward zero.
            tabs[index].pageCount = pageCount
        }
        // Dots for the pages inside the current tab. The count of 2 is only a starting value; it
        // is replaced by the tab's pageCount each time bindPagerIndicator reports a tab.
        val indicator = DotPagerNavigator(context).apply {
            setFollowTouch(false)
            setCircleCount(2)
            setSelectColor(context.colorOf(R.color.gift_selected))
            setUnSelectColor(context.colorOf(R.color.gift_indicator_unselected))
            setCircleSpacing(context.dpToPx(8f))
        }
        binding.indicatorFirst.setNavigator(indicator)
        // On each tab change, the dots are resized to that tab's page count and moved to the page
        // last shown in that tab. scrollToPage then re-applies the selection for that page.
        binding.indicatorSecond.bindPagerIndicator(binding.pager) { index ->
            val tab = tabs[index]
            indicator.apply {
                setCircleCount(tab.pageCount)
                onPageSelected(tab.selected)
                notifyDataSetChanged()
            }
            scrollToPage(index, tab.selected)
        }
        observeBalance()
        setupTabs()
    }

    private lateinit var binding: TabsPagerBinding
    var selectedGift: Gift? = null
    internal val tabs = mutableListOf<PanelTab>()
    private val selection = GiftSelection(0, 0)
    private fun observeBalance() {
        // Every balance emission rewrites both labels, with this popup passed as the observer's
        // owner.
        GiftManager.instance.balance.observeSticky(this) {
            binding.textSecond.text = it.diamond
            binding.textFirst.text = it.amount
        }
    }

    /**
     * position is a tab index and page is a grid page inside that tab. The dot indicator and the
     * tab's remembered page are always updated. The first gift on the page, index 8 * page (page 2
     * gives 16), becomes selected unless it already is. applySelection is posted to the next
     * animation frame rather than run inside the scroll callback.
     */
    private fun scrollToPage(position: Int, page: Int) {
        binding.indicatorFirst.onPageSelected(page)
        tabs[position].selected = page
        val index = 8 * page
        if (position != selection.panelIndex || index != selection.giftIndex) {
            postOnAnimation { applySelection(position, index) }
        }
    }

    /**
     * Creates one pager item per tab. Each item hosts a RecyclerView that PagerGridLayoutManager
     * lays out as 2 rows × 4 columns, matching the 8 per page used for page counts and in
     * scrollToPage.
     */
    inner class GiftPageAdapter : RecyclerView.Adapter<GiftPageAdapter.PageViewHolder>() {
        inner class PageViewHolder(vb: GiftPageBinding) : RecyclerView.ViewHolder(vb.root) {
            val recyclerView = vb.rvGift
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val binding = GiftPageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val layoutManager = PagerGridLayoutManager(
                2,
                4
            )
            // The listener carries the tab position, so page changes call scrollToPage for the
            // right tab.
            layoutManager.setPagerChangedListener(GiftPageScrollListener(position))
            layoutManager.setMaxScrollOnFlingDuration(100)
            holder.recyclerView.layoutManager = layoutManager
            // A new layout manager is made on each bind, but the adapter is reused. This keeps the
            // instance in pageAdapters the same one that applySelection notifies.
            var adapter = pageAdapters[position]
            if (adapter == null) {
                adapter = GiftAdapter(position)
                pageAdapters[position] = adapter
            }
            holder.recyclerView.adapter = adapter
        }
    }

    /**
     * position is a panel index, and page is a gift index within that panel. runCatching drops an
     * out-of-range index, leaving selectedGift and comboCount unchanged.
     */
    private fun selectGift(position: Int = 0, page: Int = 0, reset: Boolean = false) {
        kotlin.runCatching {
            selectedGift = panelGifts[position].gifts[page]
            // Moving between two combo gifts keeps the chosen count. A non-combo gift, or reset,
            // puts it back to 1.
            if (selectedGift?.allowCombo != 1 || reset) {
                comboCount = 1
                binding.textThird.text = "×$comboCount"
            }
        }
    }

    /**
     * Shows the gifts of one panel; pageIndex is that panel's index.
     */
    inner class GiftAdapter(private val pageIndex: Int) :
        RecyclerView.Adapter<GiftAdapter.GiftViewHolder>() {
        inner class GiftViewHolder(val vb: ImageGridBinding) :
            RecyclerView.ViewHolder(vb.root)

        override fun getItemCount(): Int {
            return panelGifts[pageIndex].gifts.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            val binding = ImageGridBinding.inflateWithParent(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return GiftViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
            val item = panelGifts[pageIndex].gifts[position]
            // The highlight is derived from the shared selection on every full bind, so a recycled
            // view never keeps an old highlight.
            holder.itemView.isSelected = selection.panelIndex == pageIndex &&
                    selection.giftIndex == position
            holder.vb.centerImage.loadImage(item.icon)
            holder.vb.detailView.text = item.price.toString()
            holder.vb.nameView.text = item.name
            holder.vb.rightImage.loadImage(item.badgeDot)
            holder.itemView.setOnClickListener {
                // Tapping the gift that is already selected does nothing.
                if (pageIndex != selection.panelIndex || position != selection.giftIndex) {
                    applySelection(pageIndex, position)
                }
            }
        }

        /**
         * Partial bind used by applySelection. A Boolean payload only flips the highlight and
         * skips reloading images and text; with no payload it falls back to the full bind.
         */
        override fun onBindViewHolder(
            holder: GiftViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            if (payloads.isNotEmpty()) {
                holder.itemView.isSelected = payloads[0] as Boolean
            } else {
                onBindViewHolder(holder, position)
            }
        }
    }

    private inner class GiftPageScrollListener(
        private val position: Int
    ) : PagerGridLayoutManager.PagerChangedListener {
        override fun onPagerIndexSelected(previousPage: Int, currentPage: Int) {
            // A callback with previousPage -1 is ignored, so only a move from a known page changes
            // the selection.
            if (previousPage != -1) {
                scrollToPage(position, currentPage)
            }
        }

        override fun onPagerCountChanged(pageCount: Int) {}
    }

    /**
     * page is a gift index. The old row is unhighlighted using the selection before it changes,
     * then the new row is highlighted, then selectedGift and the combo count are updated, and
     * finally the shared selection moves. Rows rebind later, so a full bind reads the new
     * selection too. For example, moving from (0,3) to (0,8) notifies row 3 with false and row 8
     * with true.
     */
    fun applySelection(position: Int, page: Int) {
        pageAdapters[selection.panelIndex]?.notifyItemChanged(selection.giftIndex, false)
        pageAdapters[position]?.notifyItemChanged(page, true)
        selectGift(position, page)
        selection.panelIndex = position
        selection.giftIndex = page
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gift
    }

    /**
     * Builds the tab strip; tapping a title moves the pager to that tab.
     */
    private fun setupTabs() {
        val selectedColor = ContextCompat.getColor(context, R.color.gift_selected)
        val normalColor = ContextCompat.getColor(context, R.color.gift_tab_normal)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabs.size

            override fun getIndicator(context: Context): IPagerIndicator {
                return CircleNavigatorIndicator()
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                // The title view gets the dialog so it can read the tab's name again when it is
                // deselected.
                return GiftTabTitleView(context, this@GiftDialog).apply {
                    this.setOnClickListener {
                        binding.pager.setCurrentItem(index)
                    }
                    setPadding(8.dp, paddingTop, 12.dp, paddingBottom)
                    text = tabs[index].name
                    setNormalColor(normalColor)
                    setSelectedColor(selectedColor)
                }
            }
        })
        binding.indicatorSecond.setNavigator(commonNavigator)
    }
}
