package com.alreza.world.data

/**系列视频数据 */
data class VideoSeriesData(
    var seriesId: Long,
    var agencyId: Int,
    var seriesDesc: String,
    var content: String,
    var coverUrl: String,
    var totalViewNum: Long,
    var totalCourse: Long
)
