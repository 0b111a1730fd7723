package com.alreza.world.data

data class SchoolItemData(
    var schoolId:Long, //种草id
    var momentId:Long, //种草所属的圈子id
    var title:String, //标题
    var subhead:String, //摘要
    var subheadColor:String, //摘要字体颜色
    var bgColor:String, //背景颜色
    var banner:String, //banner图片地址
    var viewNum:Long, //浏览量
    var createTime:Long //创建时间
)
