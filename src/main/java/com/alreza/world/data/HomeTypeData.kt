/*
 * Pairs a mutable list of type items with an Int ifChangeType; data-class equality and copy cover
 * both.
 */
package com.alreza.world.data

data class HomeTypeData(
	var typeList: MutableList<HomeTypeItemData>,
	var ifChangeType: Int
)
