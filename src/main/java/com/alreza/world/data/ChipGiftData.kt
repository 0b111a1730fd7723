/*
 * Pairs one derivative pool's ID with the mutable list of gift items it offers.
 */
package com.alreza.world.data

data class ChipGiftData(
    // 衍生品池ID
    var poolId: Int,
    // 衍生品列表
    var giftList: MutableList<GiftItemData>
)
