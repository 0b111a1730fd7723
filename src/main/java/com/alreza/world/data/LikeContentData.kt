/*
 * Wraps a single mutable Long, and data-class equality compares only that value.
 */
package com.alreza.world.data

data class LikeContentData(var likeNum: Long)
