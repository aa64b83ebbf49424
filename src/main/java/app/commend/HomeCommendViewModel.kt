/*
 * Drives the header of the home recommendation screen. Three fetches each publish their response
 * on a single-event LiveData. The bind methods read the latest homeInfo value to show or hide the
 * diamond task panel and the profile-edit tips banner, so they hide both views when no value has
 * arrived yet. Closing the tips banner stores a timestamp in MMKV under editTipsKey, which keeps
 * it hidden for the day. The ViewPager's bottom padding follows the banner: it equals the banner's
 * height while the banner is shown and goes back to 0 when it is closed.
 */
package app.commend

import android.view.View
import databinding.HomeCommendBinding
import app.user.AppNavigator
import app.user.UserManager
import app.util.MmkvUtil
import util.TimeUtils
import app.viewscope.DimenUtils
import app.viewscope.ViewClickUtil
import com.nordeza.tata.home.R
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.extension.setMarginTopPx
import com.nordeza.tata.common.net.entity.CityInfoBean
import com.nordeza.tata.common.net.entity.HomeInfoBean
import com.nordeza.tata.common.net.entity.MatchSwitchBean
import home.commend.repo.HomeCommendRepo
import unnamed.SingleEventLiveData
import router.RouteNavigator
import app.config.UserInfoHolder

class HomeCommendViewModel : BaseViewModel() {

    /**
     * MMKV key under which the time the edit tips were last closed is stored.
     */
    val editTipsKey = "HOME_COMMEND_EDIT_TIPS_KEY"

    val homeInfo = SingleEventLiveData<HomeInfoBean>()
    val cityInfo = SingleEventLiveData<CityInfoBean>()
    val matchSwitch = SingleEventLiveData<MatchSwitchBean>()

    val repository = HomeCommendRepo()

    fun fetchCityInfo() {
        launchWithCallback({
            repository.getCityInfo()
        }) {
            cityInfo.value = it
        }
    }

    fun fetchHomeInfo() {
        launchWithCallback({
            repository.getHomeInfo()
        }) {
            homeInfo.value = it
        }
    }

    fun fetchMatchSwitch(status: Int, toast: Boolean) {
        launchWithCallback({
            repository.matchMale(status, toast)
        }) {
            matchSwitch.value = it
        }
    }

    /**
     * The target page comes from UserInfoHolder.task rather than from the clicked view.
     */
    fun openDiamondPage(clickView: View) {
        AppNavigator.openWebPage(UserInfoHolder.task)
    }

    fun bindDiamond(bind: HomeCommendBinding) {
        // The panel is shown only when the loaded home info enables it and the current user is
        // male; a null homeInfo value hides it.
        if (homeInfo.value?.data?.isShowDiamond() == true && UserManager.instance.isMale()) {
            bind.diamondIcon.setImageResource(
                if (UserManager.instance.isMale()) {
                    R.mipmap.ic_diamond_male
                } else {
                    R.mipmap.ic_diamond_female
                }
            )
            bind.diamondLayout.visibility = View.VISIBLE
            bind.taskDiamondText.text = homeInfo.value?.data?.taskDiamond
            // A missing ratio falls back to 0, which leaves the progress bar empty.
            bind.progressBar.progress = homeInfo.value?.data?.taskDiamondRadio ?: 0
            // Converts 9 dp to pixels before setting it as the top margin.
            bind.progressBar.setMarginTopPx(DimenUtils.dp(9))
            ViewClickUtil.setOnClick(bind.diamondLayout) {
                openDiamondPage(it)
            }
        } else {
            bind.diamondLayout.visibility = View.GONE
        }
    }

    fun bindEditTips(bind: HomeCommendBinding) {
        // Time of the last close, or the default 0L if nothing has been stored.
        val editTips = MmkvUtil.getLongSharded(editTipsKey, 0L)
        // The banner stays hidden while the stored close time counts as today according to
        // TimeUtils.isToday, and also whenever the home info does not enable editing.
        if (!TimeUtils.isToday(editTips) && homeInfo.value?.data?.isShowEdit() == true) {
            bind.editTipsLayout.visibility = View.VISIBLE
            bind.editTipsTitle.text = homeInfo.value?.data?.userInfoRewardTitle
            bind.editTipsText.text = homeInfo.value?.data?.userInfoRewardText
            // Posting defers the padding change until after layout, when editTipsLayout.height has
            // been measured; read earlier, the height could still be 0.
            bind.editTipsLayout.post {
                adjustViewPagerPadding(bind)
            }
            ViewClickUtil.setOnClick(bind.editTipsClose) {
                onEditTipsClick(bind, it)
            }

            // Tapping the banner body opens the edit page, while the close button has its own
            // handler above.
            bind.editTipsLayout.setOnClickListener {
                openUserEdit(it)
            }
        } else {
            bind.editTipsLayout.visibility = View.GONE
        }
    }

    /**
     * Left, top and right padding are kept, and only the bottom padding is set to the banner's
     * height.
     */
    fun adjustViewPagerPadding(bind: HomeCommendBinding) {
        bind.viewPager.setPadding(
            bind.viewPager.paddingLeft,
            bind.viewPager.paddingTop,
            bind.viewPager.paddingRight,
            bind.editTipsLayout.height
        )
    }

    fun onEditTipsClick(bind: HomeCommendBinding, click: View) {
        // Stores the close time so that bindEditTips hides the banner for the rest of the day.
        MmkvUtil.putLongSharded(editTipsKey, System.currentTimeMillis())
        bind.editTipsLayout.visibility = View.GONE
        // Removes the bottom padding that adjustViewPagerPadding added for the banner.
        bind.viewPager.setPadding(
            bind.viewPager.paddingLeft,
            bind.viewPager.paddingTop,
            bind.viewPager.paddingRight,
            0
        )
    }

    fun openUserEdit(click: View) {
        // Navigates by route path, and the clicked view is not used.
        RouteNavigator.navigate("/user/edit")
    }

}
