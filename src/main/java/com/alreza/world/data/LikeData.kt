/*
 * Combines a Long sysTime with a list of Long ids and a HomeItemData list.
 */
package com.alreza.world.data

data class LikeData(
    var sysTime: Long,
    var guessLikeIdList: List<Long>,
    var guessLikeList: List<HomeItemData>
)
