/*
 * Holds an Int existNextPage value and a list of HomeItemData.
 */
package com.alreza.world.data

data class HotTopicData(
    var existNextPage:Int,
    var subjectList:List<HomeItemData>
)
