/*
 * Holds one followList page with its lastId, followNum and next-page flag.
 */
package com.alreza.world.data

data class MyZoneData(
    var followList: List<HomeItemData>,
    var lastId: Long,
    var followNum: Int,
    var existNextPage: Int  //是否存在下一页
)
