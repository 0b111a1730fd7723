package com.alreza.world.data

data class EnergyDataItemData(
    var planetId: Long,
    var name: String,
    var type: Int,
    var energy: Long,
    var text: String
)
