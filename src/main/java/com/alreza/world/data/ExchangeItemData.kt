/*
 * Mutable record of one exchange entry, with image URLs as a list and times as strings.
 */
package com.alreza.world.data

data class ExchangeItemData(
    var ugId: Long,
    var state: Int,
    var giftName: String,
    var imgUrls: List<String>,
    var consumeEnergy: Long,
    var exchangeTime: String,
    var createTime: String,
    var name: String,
    var planetId: Long,
)
