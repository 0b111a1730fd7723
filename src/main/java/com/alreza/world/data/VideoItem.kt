/*
 * Describes one video moment with its text, view count, media URLs, duration and user.
 */
package com.alreza.world.data

data class VideoItem(
    var momentId:Long,
    var momentType:Int,
    var content:String,
    var viewNum:Long,
    var videoUrl:String,
    var coverUrl:String,
    var duration:Int,
    var userInfo:User
) {

}
