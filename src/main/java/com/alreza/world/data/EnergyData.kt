/*
 * Wraps one mutable Long energy value in a data class.
 */
package com.alreza.world.data

data class EnergyData(
    var energyVal: Long
)
