/*
 * Pairs a Long sysTime value with a list of MyDynamicItemData entries.
 */
package com.alreza.world.data

data class FriendsDynamicData(
    var sysTime: Long,
    var friendDynamicList: List<MyDynamicItemData>
)
