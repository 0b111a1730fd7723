/*
 * Bundles a sysTime value with a list of NewspaperItemData entries.
 */
package com.alreza.world.data

data class NewspaperData(
    var sysTime: Long,
    var recommendList: List<NewspaperItemData>
)
