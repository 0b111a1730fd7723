/*
 * Pairs queryTime and dateNo with one ItemRankData plus a mutable list of them; nothing here ties
 * thisHomeRank to rankList.
 */
package com.alreza.world.data

data class HomelandRankData(
	var queryTime: Long,
	var dateNo: Int,
	var thisHomeRank: ItemRankData,
	var rankList: MutableList<ItemRankData>
)
