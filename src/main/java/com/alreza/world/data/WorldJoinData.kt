/*
 * Holds a list of JoinItemData entries alongside its total and maxTotal counts.
 */
package com.alreza.world.data

data class WorldJoinData(
    var total: Int,
    var maxTotal: Int,
    var joinList: List<JoinItemData>
)
