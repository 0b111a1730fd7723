/*
 * Holds one ranked user entry: rank, num, userId, nickname, avatar and sex.
 */
package com.alreza.world.data

data class WeekEnItemData(
    var rank: Int,
    var num: Int,
    var userId: Long,
    var nickname: String,
    var avatar: String,
    var sex: Int
)
