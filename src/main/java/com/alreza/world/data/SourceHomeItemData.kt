/*
 * Mutable data holder that pairs a numeric home id with its name.
 */
package com.alreza.world.data

data class SourceHomeItemData(
        var homeId: Long,
        var homeName: String
)
