/*
 * Holds a system time value together with a list of system notice items.
 */
package com.alreza.world.data

data class SystemData(
    var sysTime: Long,
    var sysNoticeList: List<SystemItemData>
)
