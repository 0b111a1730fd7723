package com.alreza.world.data

data class JoinItemData (
    var userId: Long,//用户id
    var planetId: Long,// 星球id
    var galaxyId: Long,//房间id
    var name: String, //用户昵称
    var nickname: String,//用户号
    var avatar: String,//头像
    var sex: Int,//性别  1男 2女
    var num: Int,//投币次数
    var isGive: Int,//是否投过币
)
