/*
 * Holds a WeekEnItemData user list with userTotal, maxTotal and an Int existNextPage field.
 */
package com.alreza.world.data

data class WorldMemData(
    var userTotal: Int,
    var maxTotal: Int,
    var existNextPage: Int,
    var userList: List<WeekEnItemData>
)
