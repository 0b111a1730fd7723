package com.alreza.world.data

/**
 * Description: The data info which is passive for someone
 */
data class PassiveInfo(
    var heatNum: Long,
    var ifLike: Int,
    var followType: Int,
    var friendNum: Int,
    var fansNum: Int,
    var followNum: Int,
    var remark: String,
    var blackRelation: Int
)
