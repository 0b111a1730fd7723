/*
 * Groups a mutable HotLabelItem list with the Int values existNextPage and queryNum; no check ties
 * queryNum to the list size.
 */
package com.alreza.world.data

data class HotCirData(
	var existNextPage: Int,
	var queryNum: Int,
	var labelList: MutableList<HotLabelItem>
)
