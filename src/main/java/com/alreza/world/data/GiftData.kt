/*
 * Pairs an Int existNextPage value with a list of GiftItemData entries; equality compares both.
 */
package com.alreza.world.data

data class GiftData(
    var existNextPage: Int,
    var galaxyGiftList: List<GiftItemData>
)
