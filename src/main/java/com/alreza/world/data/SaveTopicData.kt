/*
 * Wraps a single subject id in a mutable data class.
 */
package com.alreza.world.data

data class SaveTopicData(
    var subjectId:Long
)
