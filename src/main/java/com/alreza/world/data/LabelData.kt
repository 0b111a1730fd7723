/*
 * Holds a label's Int id and name, plus background and font colours as strings.
 */
package com.alreza.world.data

data class LabelData(
    var labelId: Int,
    var labelName: String,
    var bgColor: String,
    var fontColor: String
)
