/*
 * Pairs a list of ApplyItemData with lastId and the Int existNextPage.
 */
package com.alreza.world.data

data class ApplyWorldData (
    var lastId: Long,
    var existNextPage: Int,
    var applyList: List<ApplyItemData>
)
