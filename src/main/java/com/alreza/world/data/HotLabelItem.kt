/*
 * Mutable data class holding one hot label's text, media links, colors and counts.
 */
package com.alreza.world.data

data class HotLabelItem(
    var labelId:Int,
    var labelName:String,
    var labelDesc:String,
    var coverUrl:String,//封面
    var videoUrl:String,
    var circleProfile:String,
    var bgColor:String,
    var fontColor:String,
    var joinNum:Long,
    var ifRedDot:Int//是否需要显示红点
)
