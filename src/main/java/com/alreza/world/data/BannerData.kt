package com.alreza.world.data

data class BannerData(
    var imgUrl:String,
    var imgLink:String,
    var objId:String,
    var objType:Int //0 未知 1 用户 2 内容
)
