/*
 * One user entry shared by the fans and follow lists, with relation flags like ifFriend stored as
 * Int.
 */
package com.alreza.world.data

data class FansItemData(
    var userId: Long,
    var nickname: String,
    var avatar: String,
    var avatarHat: String,
    var address: String,
    var remark: String,
    var sex: Int,
    var ageRange: Int,
    var ifFriend: Int,
    var followType: Int,
    var userType: Int,
    var interestTagList:List<InterestTagData>
)
