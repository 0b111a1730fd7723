/*
 * Pairs a momentType code with a MomentVideoData and a HomeItemData.
 */
package com.alreza.world.data

data class MyZoneItemData(
    var momentType: Int,
    var momentVideo: MomentVideoData,
    var momentInfo: HomeItemData
)
