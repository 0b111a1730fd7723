/*
 * Summarises one moment for a list entry, with its redDot and isHot flags kept as Int values.
 */
package com.alreza.world.data

data class HelpItemData(
    var momentId:Long,
    var title: String,
    var firstImgUrl: String,
    var avatarList:List<String>,//头像
    var redDot:Int,		//是否显示小红点
    var isHot:Int,	//是否显示火焰标记（1:hot 0:news）
    var commentNum:Long
)
