/*
 * Holds day and month income and spend amounts, lastTime, a CoinRecordItemData list and a
 * TaskItemData list.
 */
package com.alreza.world.data

data class YestCoinData(
    var lastTime: Long,
    var dayIncome: Double,
    var daySpend: Double,
    var monthIncome: Double,
    var monthSpend: Double,
    var cionLogList: List<CoinRecordItemData>,
    var taskList: List<TaskItemData>
)
