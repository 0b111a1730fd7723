/*
 * Holds one comment's user details, text, image URL, reply target, integer state codes and tag
 * entries in a single mutable data class.
 */
package com.alreza.world.data

data class CommentItemData(
    var commentId: Long,
    var commentType: Int,
    var delType: Int,
    var createTime: Long,
    var userId: Long,
    var sex: Int,
    var nickname: String,
    var avatar: String,
    var content: String,
    var imgUrl: String,
    var reply: ReplyUser,
    var state: Int,
    var userState: Int,
    var atList: List<TagData>
)
