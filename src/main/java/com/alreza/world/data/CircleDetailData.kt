/*
 * Bundles a user, a circle subject and its moments, with lastId holding the scroll position for
 * paging.
 */
package com.alreza.world.data

data class CircleDetailData(
    // 滚动ID
    var lastId: Long,
    // 用户信息
    var userInfo: User,
    // 圈子主题信息
    var subjectInfo: CircleItemData,
    // 动态列表
    var momentList: List<HomeItemData>
)
