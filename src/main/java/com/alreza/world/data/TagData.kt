/*
 * A mutable data class pairing a Long with a String; equality compares both fields.
 */
package com.alreza.world.data

data class TagData(
    var u: Long,
    var n: String
)
