/*
 * Bundles three Long identifiers; data-class equality compares all three values.
 */
package com.alreza.world.data

data class JoinWorldData(
    var galaxyId :Long,
    var userId :Long,
    var planetId :Long
)
