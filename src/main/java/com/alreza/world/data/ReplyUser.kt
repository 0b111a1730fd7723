/*
 * Mutable holder for one reply's author profile, content, like state and tagged users.
 */
package com.alreza.world.data

data class ReplyUser(
    var userId:Long,
    var sex:Int,
    var nickname:String,
    var avatar:String,
    var imgUrl:String,
    var content:String,
    var userState:Int, //当前用户对评论或回复的点赞、点踩状态，0未点赞、未点踩，1点赞、2点踩
    var atList:List<TagData>
)
