package com.alreza.world.data

/**
 * 银行
 */
data class BankInfoData(
    var msgContent: String,
    var coinVal: Double,
    var totalCashVal: Double,
    var yesterdayProfit: Double,
    var defaultCashType: Int,
    var taskList: List<TaskItemData>
)
