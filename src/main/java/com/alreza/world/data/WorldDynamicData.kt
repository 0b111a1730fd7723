/*
 * Holds a list of dynamic items along with lastTime and existNextPage values.
 */
package com.alreza.world.data

data class WorldDynamicData(
    var lastTime:Long,
    var existNextPage:Int,
    var dynamicList:List<WorldDynamicItemData>
)
