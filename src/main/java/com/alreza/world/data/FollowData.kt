/*
 * One page of followed users, shaped like FansData and reusing FansItemData for entries.
 */
package com.alreza.world.data

data class FollowData(
    var count: Long, 					//总数量
    var existNextPage: Int, 					//是否还有下一页，1：有 0：无
    var followList: List<FansItemData>,
)
