/*
 * Mutable holder of one user's id, nickname, avatar and three integer codes.
 */
package com.alreza.world.data

data class HelpUserData(
    var userId: Long,
    var nickname: String,
    var avatar: String,
    var sex: Int,
    var userType: Int,
    var state: Int)
