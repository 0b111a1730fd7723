/*
 * Describes one label: an Int id plus name, description and cover strings.
 */
package com.alreza.world.data

data class WorldDyLabelData(
    var labelId :Int ,
    var labelName: String,
    var labelDesc: String,
    var coverUrl: String
)
