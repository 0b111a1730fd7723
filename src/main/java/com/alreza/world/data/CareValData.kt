/*
 * Groups a query month string, two care values (a Long and an Int), and a mutable log list.
 */
package com.alreza.world.data

data class CareValData (var queryMonth: String,
                        var lastMonthCareVal: Long,
                        var nowMonthCareVal: Int,
                        var careValLogList: MutableList<CareValItemData>)
