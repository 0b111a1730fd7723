/*
 * Wraps a list of SubjectItem entries in one data value.
 */
package com.alreza.world.data

data class JoinTopicData(
    var subjectList: List<SubjectItem>
)
