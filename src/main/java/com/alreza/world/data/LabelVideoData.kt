/*
 * Pairs a VideoItem list with an Int, and equality compares both properties.
 */
package com.alreza.world.data

data class LabelVideoData(
    var existNextPage: Int,
    var videoList: List<VideoItem>
)
