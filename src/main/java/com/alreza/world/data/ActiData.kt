/*
 * Wraps a mutable list of ActiItemData, so holders can change its items in place.
 */
package com.alreza.world.data

data class ActiData(
    var activityList: MutableList<ActiItemData>
)
