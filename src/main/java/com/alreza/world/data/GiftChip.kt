/*
 * Holds an Int chipId, a Long galaxyId, a name, two URL strings and an Int collectNum.
 */
package com.alreza.world.data

data class GiftChip(
    var chipId: Int,
    var galaxyId: Long,
    var chipName: String,
    var bgUrl: String,
    var flippedUrl: String,
    var collectNum: Int
)
