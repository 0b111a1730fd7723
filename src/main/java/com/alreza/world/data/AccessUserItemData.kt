/*
 * Holds a user's id, nickname and avatar as a mutable data class.
 */
package com.alreza.world.data

data class AccessUserItemData(var userId: Long, var nickname: String, var avatar: String)
