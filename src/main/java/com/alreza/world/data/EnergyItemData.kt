package com.alreza.world.data

data class EnergyItemData(
    var dateNo: String,
    //获取的
    var reapEnergy: Int,
    //消耗的
    var consumeEnergy: Int,
    var dataList: List<EnergyDataItemData>
)
