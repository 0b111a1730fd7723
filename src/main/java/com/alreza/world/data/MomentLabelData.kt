/*
 * Holds a HomeItemData list beside a separate Long id list and a lastTime value.
 */
package com.alreza.world.data

data class MomentLabelData (
    var lastTime: Long,
    var momentIdList: List<Long>,
    var momentList: List<HomeItemData>
)
