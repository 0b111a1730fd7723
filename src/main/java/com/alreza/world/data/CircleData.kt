/*
 * Carries one page of circle subjects, plus an integer flag saying whether another page follows.
 */
package com.alreza.world.data

data class CircleData(
    // 是否存在下一页（0-不存在，1-存在）
    var existNextPage: Int,
    // 圈子主题列表
    var subjectList: List<CircleItemData>
)
