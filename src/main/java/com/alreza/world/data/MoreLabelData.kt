/*
 * Wraps a LabelData list so it travels as one object.
 */
package com.alreza.world.data

data class MoreLabelData(
    var labelList: List<LabelData>
)
