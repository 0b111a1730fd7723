package com.alreza.world.data

/**
 * 认证分类数据 Bean
 */
data class BannerItemData(
    var tagName:String,
    var bgColor:String,
    var fontColor:String,
    var objType:Int, //0 未知 1 图片
    var objValue:String,
    var imgUrl:String
)
