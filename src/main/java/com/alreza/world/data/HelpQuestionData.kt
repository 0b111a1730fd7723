/*
 * Bundles a list of question items with one image URL and its link.
 */
package com.alreza.world.data

data class HelpQuestionData(
    var helpQuestionList: List<HelpQuestionItemData>,
    var imgUrl: String,
    var imgLink: String
)
