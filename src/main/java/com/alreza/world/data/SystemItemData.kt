/*
 * Describes one system notice entry with text fields, a numeric type, image links and a creation
 * time.
 */
package com.alreza.world.data

data class SystemItemData(
    var avatar: String,
    var title: String,
    var content: String,
    var type: Int,
    var imgUrls: List<String>,   //带图片的链接列表
    var createTime: Long
)
