/*
 * Describes one question as an id, a title and a url string.
 */
package com.alreza.world.data

data class HelpQuestionItemData(
    var questionId: Long,
    var title: String,
    var url: String
)
