/*
 * Carries one medal entry as mutable fields and is held in MedalData's resultMedalList.
 */
package com.alreza.world.data

data class MedalItemData (
    var medalId: Int,
    var iconUrl: String,
    var name: String,
    var lvl: Int,
    var ifHas: Int,
    var pushCount: Int,
    var nextPushCount: Int,
    var percentage: Double,
    var type: Int

)
