/*
 * Groups three Int values, energTotal, giveEnergy and reapEnergy; every field is var, so instances
 * are mutable.
 */
package com.alreza.world.data

data class GiveEnData(
    var energTotal: Int,
    var giveEnergy: Int,
    var reapEnergy: Int
)
