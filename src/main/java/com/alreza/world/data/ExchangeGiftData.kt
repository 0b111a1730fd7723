package com.alreza.world.data

/**
 * 兑换礼品信息
 */
data class ExchangeGiftData(
    var energyTotal: Long,
    var contact: String,
    var contactText: String
)
