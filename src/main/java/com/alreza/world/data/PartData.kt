package com.alreza.world.data

/**
 * Description: The data class for part
 */
data class PartData(var existNextPage: Int, var chipLogList: MutableList<PartItemData>)
