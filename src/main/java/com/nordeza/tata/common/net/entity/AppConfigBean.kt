/*
 * Data holder for app configuration: switches kept as Int flags, timer intervals as Long seconds,
 * and two nullable nested settings. IMIsYiDun is the only var, so it alone can be changed after
 * construction.
 */
package com.nordeza.tata.common.net.entity

data class AppConfigBean(
    val androidShowRecreation: Int,
    val switchBuriedPoint: Int,
    val unreadMessagesSeconds: Long,         /** 陌生人自动回复定时器间隔(秒)  */
    val deleteMessagesSeconds: Long,         /** 陌生人自动回复定时器删除历史消息间隔(秒)  */
    val amode: Int,                          /** 1A模式(去掉钻石相关)  */
    val consumeRankListSwitch: Int,          /** 消费排行版开关 1打开 0关闭（打开后底部tab显示“排行榜”) */
    val priroNorTimeType: List<PriroNorTimeType>?,
    val zegoTimeoutDuration: Int,            /** 进入直播间超过多久后才需要调用直播接口的 audioTimeout */
    val withdrawalWay: WithdrawalWay?,
    var IMIsYiDun: Int,                      /** 易盾 是否调第三方配置 1是 0否（调网易易盾接口） */
    val femaleFastMatchShow: Int,            /** 是否让真实女用户显示在快速匹配中 */
    val unreadFateMessagesSeconds: Long,
    val deleteFateMessagesSeconds: Long,
    val imStatusRefreshTime: Int,
    val imLimitCount: Int
) {
    /**
     * True only when femaleFastMatchShow is exactly 1; 0, 2 or any other value gives false.
     */
    fun isFemaleFastMatchShow(): Boolean {
        return femaleFastMatchShow == 1
    }
}
