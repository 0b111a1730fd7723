/*
 * Pairs an Int labelId with its label text.
 */
package com.alreza.world.data

data class LabelItem (
    var labelId: Int,
    var label: String
)
