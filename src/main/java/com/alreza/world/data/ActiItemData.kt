package com.alreza.world.data

data class ActiItemData(
    var homeId: Long ,         //	归属圈子ID
    var subjectId: Long ,         //	归属话题ID
    var actId: Long ,         //	活动ID
    var actType: Int ,         //	活动类型  0：默认 1：签到活动  ............
    var hotNum: Long ,         //	热度值
    var state: Int ,         //	活动状态  0：进行中 1：对于活动不可分享，不可点击参加  2：活动已结束……
    var ifJoin: Int ,         //	是否参与 0：不参与，1：参与
    var stateName: String,
    var title: String ,         //	标题
    var content: String ,         //	描述内容
    var coverUrl: String ,         //	封面图
    var objLink: String ,         //	跳转ID对应的 跳转链接
    var objId: String ,         //	跳转对象ID （预留）
    var objType: Int ,         //	分类ID (商品：1、卡券：2 、跳转 3 4 5 6)
    var startTime: String ,         //	活动有效期开始时间
    var endTime: String         //	活动有效期结束时间
)
