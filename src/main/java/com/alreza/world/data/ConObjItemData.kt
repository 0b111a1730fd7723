/*
 * Pairs an integer condition type with one label entry.
 */
package com.alreza.world.data

data class ConObjItemData(
    var conditionType: Int,
    var label: LabelData
)
