/*
 * Holds a list of comments with lastId and existNextPage paging fields.
 */
package com.alreza.world.data

data class CommentData(
    var lastId: Long,
    var existNextPage: Int,
    var commentList: List<CommentItemData>
)
