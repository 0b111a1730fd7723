/*
 * Wraps one mutable property that holds a list of DialogItemData.
 */
package com.alreza.world.data

data class DialogData (
    var dialogList : List<DialogItemData>
)
