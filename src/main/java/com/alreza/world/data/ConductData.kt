/*
 * Holds comment, like and share counts, plus integer follow and like codes.
 */
package com.alreza.world.data

data class ConductData(
    var commentNum: Long, // 评论数量
    var likeNum: Long,
    var shareNum: Long,
    var followType: Int,
    var ifLike: Int
)
