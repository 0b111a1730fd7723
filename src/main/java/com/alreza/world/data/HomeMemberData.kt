package com.alreza.world.data

// 圈成员Data
data class HomeMemberData(
    var homeName: String,           // 圈名称
    var userId: Long,               // 圈主Id
    var nickname: String,           // 圈主昵称
    var avatar: String,             // 圈主头像
    var sex: Int,                   // 圈主性别
    var reloadTime: Long,           // 重置时间
    var reloadNum:Int,              // 重置次数
    var userTotal: Int,             // 成员总数
    var maxNum: Int,                // 最大成员数
    var memberList: List<MemberItemData>    // 成员列表
)
