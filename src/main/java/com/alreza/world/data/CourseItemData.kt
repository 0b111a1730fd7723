/*
 * Mutable data holder for one course entry, with ids, text, media URLs, counters and colour
 * strings.
 */
package com.alreza.world.data

/**
 * Nothing here checks the range of type or ifRecommend.
 */
data class CourseItemData (
    var courseId : Long,
    var labelId : Long,
    var seriesId : Long,
    var type : Int,
    var ifRecommend : Int,
    var title : String,
    var coverUrl : String,
    var fileUrl : String,
    var viewNum : Long,
    var duration : Long,
    var seriesDesc : String,
    var seriesContent : String,
    var content : String,
    var bgColor : String,
    var fontColor : String
)
