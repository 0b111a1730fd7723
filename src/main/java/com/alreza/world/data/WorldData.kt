/*
 * Bundles a PlanetData with its list of ApplyItemData entries.
 */
package com.alreza.world.data

data class WorldData(
    var planetInfo: PlanetData,
    var applyList: List<ApplyItemData>
)
