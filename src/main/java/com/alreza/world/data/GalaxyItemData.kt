/*
 * Groups two Long ids, a name and two URL strings into one mutable record.
 */
package com.alreza.world.data

data class GalaxyItemData(
    var galaxyId: Long,
    var labelId: Long,
    var name: String,
    var sloganUrl: String,
    var bgUrl: String

)
