/*
 * Groups three search result lists with currentLastId and the existNextPage Int.
 */
package com.alreza.world.data

data class SearchData(
        var momentList: List<HomeItemData>,
        var subjectList: List<CircleItemData>,
        var userList: List<FansItemData>,
        var currentLastId: Long,
        var existNextPage: Int
)
