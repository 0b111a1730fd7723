/*
 * One page of fans with a total count, a next-page flag and the entries.
 */
package com.alreza.world.data

data class FansData(
    var count: Long, 					//总数量
    var existNextPage: Int, 					//是否还有下一页，1：有 0：无
    var fansList: List<FansItemData>,
)
