package com.alreza.world.data

/**
 * 兑换记录分页数据
 */
data class ExchangeData(
    var lastId: Long,
    var existNextPage: Int,
    var exchangeList: List<ExchangeItemData>
)
