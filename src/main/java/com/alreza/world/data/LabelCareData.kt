/*
 * Holds HomeItemData moments together with lastTime, lastId and existNextPage values.
 */
package com.alreza.world.data

data class LabelCareData(
    var lastTime: Long,
    var lastId: Long,
    var existNextPage: Int,
    var momentList: List<HomeItemData>
)
