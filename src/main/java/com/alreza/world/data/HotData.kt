/*
 * Holds the Longs sysTime and traceTime plus two separate mutable lists; nothing here keeps
 * hotIdList and hotList in step.
 */
package com.alreza.world.data

data class HotData(
	var sysTime: Long,
	var traceTime: Long,
	var hotIdList: MutableList<Long>,
	var hotList: MutableList<HomeItemData>
)
