package com.alreza.world.data

// 圈主页加入成员Data
data class HomeJoinUserData(
    var msgCount: Int,          // 消息数
    var nickname: String,       // 用户昵称
    var avatarList:List<String> // 头像列表
)
