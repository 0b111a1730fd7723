/*
 * Groups a seriesList with lastTime and an Int existNextPage field.
 */
package com.alreza.world.data

data class SeriesData(
        var lastTime: Long,
        var existNextPage: Int,
        var seriesList: List<SeriesItemData>
)
