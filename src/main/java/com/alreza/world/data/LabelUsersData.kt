/*
 * Pairs a FansItemData list with an Int and two Long values, all mutable.
 */
package com.alreza.world.data

data class LabelUsersData(
    var existNextPage: Int,
    var lastId: Long,
    var userTotal: Long,
    var userList: List<FansItemData>
)
