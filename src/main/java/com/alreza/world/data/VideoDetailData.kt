/*
 * Groups a user, an optional series, that series' videos and a follow-type code.
 */
package com.alreza.world.data

data class VideoDetailData(
    var seriesInfo: VideoSeriesData?,
    var userInfo: User,
    var videoList: MutableList<VideoItemData>,
    var followType: Int
) {
}
