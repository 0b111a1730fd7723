package com.alreza.world.data

/**
 * @ClassName UserData
 */
data class UserData (
    var userInfo: User,
    var passiveInfo: PassiveInfo
)
