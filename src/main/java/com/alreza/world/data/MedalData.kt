/*
 * Groups a list of MedalItemData with two counts: total and lit-up.
 */
package com.alreza.world.data

data class MedalData (
    var totalCount: Int,
    var lightUpCount: Int,
    var resultMedalList: List<MedalItemData>
)
