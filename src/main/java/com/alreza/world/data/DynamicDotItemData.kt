package com.alreza.world.data

/**
 * 动态红点、未读数
 *
 * @property key key
 * @property ifReddot 是否显示红点
 * @property ext 扩展字段
 * @property unreadNum 未读数
 */
data class DynamicDotItemData(
    var key: String,
    var ifReddot: Int,
    var ext: String,
    var unreadNum: Int
)
