/*
 * Holds one series item as mutable fields; recommendId is an Int, while seriesId and the counts
 * are Long.
 */
package com.alreza.world.data

data class SeriesItemData(
        //系列课程id
        var seriesId: Long,
        var recommendId: Int,
        //系列课程描述
        var seriesDesc: String,
        //系列课程封面图
        var coverUrl: String,
        //浏览量
        var viewNum: Long,
        //系列课程总课程数
        var totalCourse: Long
)
