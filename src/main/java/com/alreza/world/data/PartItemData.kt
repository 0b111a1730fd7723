package com.alreza.world.data

/**
 * Description: The data class for part
 */
data class PartItemData(
    var ucId: Long,
    var chipId: Long,
    var chipNum: Int,
    var chipName: String,
    var createTime: String
)
