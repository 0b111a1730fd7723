package com.alreza.world.data

/**
 * 奖励数据
 */
data class AwardData(
    var awardType: Int,
    var awardNum: Int,
    var worldGiftChip: GiftChip
)
