/*
 * Wraps a single signature string; data class equality compares its value.
 */
package com.alreza.world.data

data class IMLoginData(
    var signature:String
)
