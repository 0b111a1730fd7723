/*
 * Holds one page of column content (banners, videos and mixed entries) plus the lastId and
 * existNextPage paging fields.
 */
package com.alreza.world.data

data class ColumnData(
    var lastId: Long,
    var existNextPage: Int,
    var videoTitle : String,
    var bannerList: List<BannerImgItemData>,
    var videoList: List<MomentVideoData>,
    var columnMomentList: List<ColumnItemData>
)
