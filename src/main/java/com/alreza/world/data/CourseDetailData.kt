/*
 * Mutable data holder that groups series text, agency fields, counters and a list of
 * CourseItemData entries.
 */
package com.alreza.world.data

data class CourseDetailData (
    var seriesDesc : String,
    var seriesContent : String,
    var agencyName : String,
    var agencyDesc : String,
    var avatar : String,
    var totalViewNum : Long,
    var totalCourse : Long,
    var agencySeriesCount : Long,
    var courseList : List<CourseItemData>
)
