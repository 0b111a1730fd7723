/*
 * Pairs a HomeItemData list with sysTime and an Int renew value.
 */
package com.alreza.world.data

data class MomentData (
    var sysTime: Long,
    var renew: Int,
    var momentList: List<HomeItemData>
)
