/*
 * Holds a label's Int id, its name and two color strings as mutable properties.
 */
package com.alreza.world.data

data class LabelItemData(
    var labelId: Int,
    var labelName: String,
    var bgColor: String,
    var fontColor: String
)
