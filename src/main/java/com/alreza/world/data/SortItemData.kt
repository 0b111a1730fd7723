/*
 * One ranking entry that pairs a rank and count with a FansItemData record.
 */
package com.alreza.world.data

data class SortItemData(
        var rank: String,
        var num: Long,
        var userInfo: FansItemData,
)
