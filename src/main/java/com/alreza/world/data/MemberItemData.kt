/*
 * Holds one member's fields. As a data class, equality compares all twelve properties.
 */
package com.alreza.world.data

data class MemberItemData (
    var userId: Long,
    var nickname: String,
    var remark: String,
    var avatar: String,
    var avatarHat: String,
    var sex: Int,
    var role: Int,
    var reloadTime: Long,
    var reloadNum: Int,
    var ageRange: Int,
    var address: String,
    var state: Int
)
