/*
 * Holds one ranking snapshot: the caller's own rank and count, plus the ranked entries.
 */
package com.alreza.world.data

data class SortData(
        var sysTime: Long,
        var listCycle: String,
        var myRank: String,//排名
        var myNum: Long,//数量
        var rankList: List<SortItemData>//排名列表
)
