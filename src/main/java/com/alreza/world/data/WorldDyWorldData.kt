/*
 * Holds a galaxy id together with a name and planet image string.
 */
package com.alreza.world.data

data class WorldDyWorldData(
    var galaxyId:Long,
    var name:String,
    var planetImg:String
)
