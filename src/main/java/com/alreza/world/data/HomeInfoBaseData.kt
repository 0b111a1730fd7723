package com.alreza.world.data

data class HomeInfoBaseData(
    var homeId: Long,
    var homeTypeId: Int,
    var userTotal: Int,//成员数
    var maxNum: Int,//最多成员数
    var homeName: String,
    var typeName: String,//身份标签名称
    var coverUrl: String,//家庭封面
    var homeTypeName: String,//房间类型
    var createUserId: Long,//创建人用户的id
    var createNickname: String,//创建人昵称
    var createUserAvatar: String,//创建人头像
    var createUserSex: Int,//创建人性别
    var viewPermiss: Int //家庭访问权限
)
