/*
 * Holds one page of HomeItemData with its lastId and next-page flag.
 */
package com.alreza.world.data

data class NewestData(
    var newList: List<HomeItemData>,
    var lastId: Long,
    var existNextPage: Int  //是否存在下一页
)
