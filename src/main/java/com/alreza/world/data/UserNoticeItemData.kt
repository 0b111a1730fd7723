/*
 * Mutable record of one notice: avatar images, title, content, type and object ids, highlight
 * text, images and creation time.
 */
package com.alreza.world.data

data class UserNoticeItemData(
    var noticeId: Long,
    var avatar: String,
    var avatarHat: String,
    var title: String,
    var content: String,
    var type: Int,
    var objId: Int,
    var highLight: String,
    var imgUrl: String,
    var imgUrls: MutableList<String>,
    var createTime: Long
) {

}
