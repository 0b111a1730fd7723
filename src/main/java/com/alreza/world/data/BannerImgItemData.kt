package com.alreza.world.data

/**
 * 主页分类轮播图Item Bean
 */
data class BannerImgItemData(
    var imgUrl:String,
    var imgLink:String,
    var objId:String,
    var objType:Int //0 未知 1 用户 2 内容
)
