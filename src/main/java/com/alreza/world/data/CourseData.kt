/*
 * Groups a mutable course list, a read-only banner list, one label and a total count.
 */
package com.alreza.world.data

data class CourseData(
    var courseList:MutableList<CourseItemData>,
    var bannerList:List<BannerImgItemData>,
    var label:LabelItemData,
    var totalCount:Long
)
