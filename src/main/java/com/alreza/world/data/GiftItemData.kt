/*
 * Holds a gift's ids, name, content text, image URL list and Long exchangeEnergy.
 */
package com.alreza.world.data

data class GiftItemData(
    var giftId: Int,
    var galaxyId: Long,
    var giftName: String,
    var giftContent: String,
    var imgUrlList: List<String>,
    var exchangeEnergy: Long
)
