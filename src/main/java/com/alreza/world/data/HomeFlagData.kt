/*
 * Holds a FlagItemData list with an Int nowYear; both fields are mutable.
 */
package com.alreza.world.data

data class HomeFlagData(
    var nowYear:Int,
    var resultList:List<FlagItemData>)
