/*
 * Groups a mutable list of HomeItemData with a Long lastId and an Int existNextPage.
 */
package com.alreza.world.data

data class TemplateData(
    var lastId: Long,
    var existNextPage: Int,
    var hotList: MutableList<HomeItemData>
)
