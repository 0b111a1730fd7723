/*
 * Groups one column entry's momentType code with its video, moment info and subject objects.
 */
package com.alreza.world.data

data class ColumnItemData(
    var momentType: Int,
    var momentVideo: MomentVideoData,
    var momentInfo: HomeItemData,
    var subject: CircleItemData
)
