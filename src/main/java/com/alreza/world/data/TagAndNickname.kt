/*
 * Pairs a list of interest tags with a list of nickname strings.
 */
package com.alreza.world.data

data class TagAndNickname(
    var interestTagList: List<InterestTagData>,
    var nickList: List<String>
)
