/*
 * Mutable holder for one moment: its id and type, text, a video URL, image URLs, its state, a User
 * and a TagData list.
 */
package com.alreza.world.data

data class RecommendData(var momentId: Long, var momentType: Int,var createTime:Long,var title:String,var content:String,var videoUrl:String,var state:Int, var imgUrlList: MutableList<String>, var userInfo: User, var atList: MutableList<TagData>)
