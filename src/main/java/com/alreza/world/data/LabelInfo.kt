/*
 * Groups a HotLabelItem with its moment count, ifSigns value and a mutable VideoItem list.
 */
package com.alreza.world.data

data class LabelInfo(
    var ifSigns: Int,
    var momentCount: Long,
    var label: HotLabelItem,
    var videoList: MutableList<VideoItem>
)
