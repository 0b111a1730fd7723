/*
 * Groups blackIdList, a list of Long ids, with blackList, a list of FansItemData entries.
 */
package com.alreza.world.data

data class BlackArrayData(
    var blackIdList:List<Long>,
    var blackList:List<FansItemData>
)
