/*
 * Carries the myRank and myNum Ints, an Int existNextPage and a mutable WeekEnItemData list, all
 * mutable.
 */
package com.alreza.world.data

data class HonorData(
	var myRank: Int,
	var myNum: Int,
	var existNextPage: Int,
	var rankList: MutableList<WeekEnItemData>
)
