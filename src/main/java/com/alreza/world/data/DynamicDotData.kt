package com.alreza.world.data

/**
 * 动态红点、未读数
 */
data class DynamicDotData(var reddotList: List<DynamicDotItemData>)
