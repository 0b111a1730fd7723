/*
 * Wraps one mutable list of LikeMoreItemData items, and equality compares that list.
 */
package com.alreza.world.data

data class LikeMoreData(var likeMoreList: List<LikeMoreItemData>)
