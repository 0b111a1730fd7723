/*
 * Joins a LikeMoreItemData user and one CommentItemData with the id, state, title, image and count
 * fields of an object.
 */
package com.alreza.world.data

data class MyDynamicItemData(
    var userInfo:LikeMoreItemData,
    var msgId:Long,
    var dynamicType:Int,
    var createTime:Long,
    var objId:Int,
    var objState:Int,
    var objTitle:String,
    var objImg:String,
    var likeChildrenCount:Int,
    var comment:CommentItemData,
    var highLight:String
)
