/*
 * Pairs a Long sysTime value with a list of HomeItemData followList entries.
 */
package com.alreza.world.data

data class FriendsData(
    var sysTime: Long,
    var followList: List<HomeItemData>
)
