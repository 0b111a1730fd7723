/*
 * Wraps a list of comment items so they travel as one value.
 */
package com.alreza.world.data

data class CommentMoreData(
    var commentMoreList: List<CommentItemData>
)
