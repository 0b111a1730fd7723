/*
 * Holds one user entry: a Long id, four strings and three Int fields, all mutable.
 */
package com.alreza.world.data

data class LikeMoreItemData(
    var userId: Long,
    var nickname: String,
    var avatar: String,
    var avatarHat: String,
    var address: String,
    var sex: Int,
    var ageRange: Int,
    var state: Int
)
