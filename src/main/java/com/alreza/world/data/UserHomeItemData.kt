package com.alreza.world.data

data class UserHomeItemData(
    var homeId : Long,                  // 窝ID
    var role : Int,                     // 角色: 0普通成员/1管理/2原始窝主
    var homeName : String,              // 窝名称
    var typeName : String,
    var coverUrl : String,              // 头像地址
    var homeTypeId : Int,               // 窝分类标签枚举: 1宝宝相关/2语言交流/3恐怖迷咒/22其它
    var userTotal : Int,                // 成员人数
    var viewPermiss : Int,              // 查看权限: 1所有人可见/2只对成员可见/3需要邀请链接查看
    var createUserId : Long,            // 创建用户Id userId
    var createNickname : String,        // 创建用户昵称 userNickname
    var createUserSex : Int,            // 创建用户 性别: 1男/2女/3未知
    var createUserAvatar : String,      //创建用户 头像地址
    var ifRedDot : Int,                 // 是否有红点: 0否/1是
    var careVal : Int                   // 流动性相关: 1[0-5]/2[5-30]/3[30-100]/3[100以上]
)
