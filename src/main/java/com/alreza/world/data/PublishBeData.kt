/*
 * Wraps a list of subject items with a Long count and an Int page value.
 */
package com.alreza.world.data

data class PublishBeData(
    var queryNum: Long,
    var existNextPage: Int,
    var subjectList: List<SubjectItemData>
)
