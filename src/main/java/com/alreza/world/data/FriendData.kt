/*
 * Bundles a Long count, an Int existNextPage value and a list of FansItemData entries.
 */
package com.alreza.world.data

data class FriendData(
    var count: Long,
    var existNextPage: Int,
    var friendList: List<FansItemData>
)
