package com.alreza.world.data

data class ItemRankData(
    var rankNum: Int,//人气值排名
    var homeId: Long,//房间id
    var createUserAvatar: String,//用户头像
    var homeName: String,//房间名
    var careVal: Long//人气值
)
