/*
 * Wraps a single Long likeNum value in its own type.
 */
package com.alreza.world.data

data class NewspaperLikeData(
    var likeNum: Long
)
