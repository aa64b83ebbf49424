package app.user

import android.content.Context
import android.text.format.DateUtils
import app.util.MmkvUtil
import com.nordeza.tata.common.dialog.CommendMaleDialog
import com.nordeza.tata.common.dialog.PerfectInfoDialog
import com.nordeza.tata.common.dialog.RegisterRewardDialog
import com.nordeza.tata.common.net.entity.RewardBean
import com.nordeza.tata.common.net.entity.RewardListResponse

/**
 * 奖励弹窗流程管理单例，负责：
 * - 展示注册奖励、完善信息、推荐男用户等奖励相关弹窗
 * - 从 [rewardList] 中依次取出奖励，一个弹窗关闭后继续展示下一个
 */
object RewardDialogManager {

    /** 当前待展示的奖励信息列表，按顺序逐个取出展示 */
    var rewardList: MutableList<RewardListResponse>? = null

    var registerRewardShown = false
    var perfectInfoShown = false
    /** 注册奖励弹窗是否正在展示中；弹窗关闭回调时置为 false */
    var rewardFlowActive = false

    // 流程阶段：仅当值为 0 时才会展示奖励弹窗
    var rewardStage: Int = -1

    /**
     * 从奖励列表中查找指定类型对应的 [RewardBean]。
     *
     * @param type 奖励类型（1 注册奖励、3 完善信息、4 推荐男用户）
     * @return 找到目标元素时返回对应的 [RewardBean]，否则返回 null
     */
    fun findRewardBean(type: Int): RewardBean? {
        // With several entries of the same type, the last one wins, and only its first data item
        // is used.
        return rewardList?.lastOrNull { it.type == type }?.data?.firstOrNull()
    }

    /**
     * 判断是否满足展示完善信息弹窗的条件（当前阶段为 0 && 今日未展示过 &&
     * 非男性用户 && 奖励数据存在）。
     *
     * @return true 表示可以展示，false 表示不满足
     */
    fun canShowPerfectInfo(): Boolean {
        if (rewardStage != 0) return false
        // The stored value is the time it was last shown. The default 0 is never today, so the
        // first check passes.
        if (DateUtils.isToday(MmkvUtil.getLongSharded("FEMALE_PERFECT_INFO", 0))) return false
        if (UserManager.instance.isMale()) return false
        if (rewardList.isNullOrEmpty()) return false
        return findRewardBean(3) != null
    }

    /**
     * 判断是否满足展示男性注册奖励弹窗的条件（当前阶段为 0 && 未展示过 &&
     * 男性用户 && 奖励数据存在）。
     *
     * @return true 表示可以展示，false 表示不满足
     */
    fun canShowRegisterReward(): Boolean {
        if (rewardStage != 0) return false
        // Unlike the daily limit for the info dialog, this stored flag blocks the dialog for good
        // once set.
        if (MmkvUtil.getBooleanSharded("MALE_REGISTER_GUIDE_DIALOG", false)) return false
        if (!UserManager.instance.isMale()) return false
        if (rewardList.isNullOrEmpty()) return false
        return findRewardBean(1) != null
    }

    /**
     * 展示下一个待展示的奖励弹窗。
     *
     * 该方法从 [rewardList] 中取出头部元素，根据其类型分发到对应的弹窗展示方法。
     * 若列表为空，则该流程结束。
     */
    fun showNextReward(context: Context) {
        // Stage gating also applies to every chained call from a dialog's close callback, so
        // changing the stage stops the rest of the queue.
        if (rewardStage != 0) return
        if (rewardList.isNullOrEmpty()) return
        // The head is removed after dispatch, so its dialog can still look it up; an entry whose
        // dialog is not shown is used up and the next one is tried.
        val reward = rewardList?.firstOrNull() ?: return
        val shown = when (reward.type) {
            // The in-memory flags stop a repeat within the same process, even if the stored
            // markers were never written.
            1 -> (canShowRegisterReward() && !registerRewardShown).also { if (it) showRegisterRewardDialog(context) }
            3 -> (canShowPerfectInfo() && !perfectInfoShown).also { if (it) showPerfectInfoDialog(context) }
            4 -> reward.data?.let {
                CommendMaleDialog.show(context, it) {
                    showNextReward(context)
                }
                true
            } ?: false
            else -> false
        }
        rewardList?.remove(reward)
        if (!shown) showNextReward(context)
    }

    /**
     * 展示完善信息弹窗（PerfectInfoDialog）。
     *
     * 调用前会先检查 [canShowPerfectInfo] 是否返回 true，仅在满足条件时才展示。
     * 弹窗关闭后继续展示下一个待展示的弹窗。
     */
    fun showPerfectInfoDialog(context: Context) {
        // The condition is checked again here because this method can also be called directly,
        // outside the queue.
        if (!canShowPerfectInfo()) return
        perfectInfoShown = true

        PerfectInfoDialog.show(context, findRewardBean(3)) {
            showNextReward(context)
        }
    }

    /**
     * 展示男性注册奖励弹窗（RegisterRewardDialog）。
     *
     * 调用前会检查 [canShowRegisterReward] 是否返回 true，满足条件时才展示。
     * 关闭回调会将 [rewardFlowActive] 置为 false，然后自动触发队列中的下一个弹窗。
     */
    fun showRegisterRewardDialog(context: Context) {
        if (!canShowRegisterReward()) return
        registerRewardShown = true
        // This is set before the dialog opens and cleared in its close callback, before the next
        // reward is shown.
        rewardFlowActive = true

        RegisterRewardDialog.show(context, findRewardBean(1)) {
            rewardFlowActive = false
            showNextReward(context)
        }
    }
}
