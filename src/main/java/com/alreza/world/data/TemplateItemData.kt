/*
 * Holds one momentId entry's title, content, author details, hotNum, ifTop, ifLike and a mutable
 * list of image URL strings.
 */
package com.alreza.world.data

data class TemplateItemData(
    var momentId: Long,
    var title: String,
    var content: String,
    var authorName: String,
    var authorAvatar: String,
    var userId: Long,
    var hotNum: Long,
    var ifTop: Int,
    var ifLike: Int,
    var imgUrlList: MutableList<String>
)
