/*
 * Wraps a FansItemData list, so data-class copy and equality cover only that list.
 */
package com.alreza.world.data

data class MaybeFriendData(var maybeFriendList: List<FansItemData>)
