package com.nordeza.tata.common.net.entity

/**
 * 通用设置选项：举报理由、反馈页的联系文案，资料编辑的身高、体重、收入、交友目的选项
 */
data class UserConfigBean(
    val reportReasonOption: List<String> = emptyList(),
    val feedbackContactUs: String? = null,
    val heights: List<String> = emptyList(),
    val weights: List<String> = emptyList(),
    val incomes: List<Income> = emptyList(),
    val datingPurposes: List<String> = emptyList()
) {
    /** 收入档位：保存时传 id，显示 name */
    data class Income(val id: Int = 0, val name: String = "")

    fun getHeightOption(): List<String> = heights

    fun getWeightOption(): List<String> = weights

    fun getIncomeNameList(): List<String> = incomes.map { it.name }

    /** The id of the income named [name]; 0 when none is. */
    fun getIncomeId(name: String): Int = incomes.firstOrNull { it.name == name }?.id ?: 0

    fun getDatingPurposeOption(): List<String> = datingPurposes
}
