/*
 * Wraps a single mutable string, infoStr, in a data class.
 */
package com.alreza.world.data

data class AlipayAuthData (
    var infoStr: String
)
