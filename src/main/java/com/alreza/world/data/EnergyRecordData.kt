package com.alreza.world.data

/**
 * 能量记录分页数据
 */
data class EnergyRecordData(
    var lastId: Long,
    var existNextPage: Int,
    var logList: List<EnergyItemData>
)
