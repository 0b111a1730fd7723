/*
 * One entry of VideoDetailData's video list, with title, media URLs, views, episode order and
 * duration.
 */
package com.alreza.world.data

data class VideoItemData(
    var momentId: Long,
    var title: String,
    var content: String,
    var coverUrl: String,
    var videoUrl: String,
    var viewNum: Long,
    var episodeSort: Int,
    var duration:Int
) {

}
