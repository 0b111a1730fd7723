package com.alreza.world.data

data class YestCoinData(
    var lastTime: Long,
    var dayIncome: Float,
    var daySpend: Float,
    var monthIncome: Float,
    var monthSpend: Float,
    var cionLogList: List<CoinRecordItemData>,
    var taskList: List<TaskItemData>
)
