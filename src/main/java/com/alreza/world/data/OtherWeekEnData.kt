/*
 * Holds a ranking snapshot: myRank, myNum, a rankDate string and a mutable list of WeekEnItemData
 * entries.
 */
package com.alreza.world.data

data class OtherWeekEnData(
    var myRank: Int,
    var myNum: Int,
    var rankDate: String,
    var rankList: MutableList<WeekEnItemData>
)
