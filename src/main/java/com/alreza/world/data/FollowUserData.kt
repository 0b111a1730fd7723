/*
 * Holds only the friend flag for one user, stored as an Int.
 */
package com.alreza.world.data

data class FollowUserData(
    var ifFriend: Int 		//是否为好友，1：是，0：不是
)
