/*
 * Describes a group member: identity, avatar hat, sex, follow type and interest tags.
 */
package com.alreza.world.data

data class GroupMemItem(
    var userId: Long,
    var nickname: String,
    var avatar: String,
    var avatarHat: String,
    var sex: Int,
    var followType:Int,
    var interestTagList: List<InterestTagData>
)
