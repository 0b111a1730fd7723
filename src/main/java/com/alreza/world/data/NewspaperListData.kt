package com.alreza.world.data

/**
 * Description: The data object for NewspaperList
 */
data class NewspaperListData(
    var sysTime: Long,
    var headList: MutableList<HeadItemData>,
    var newsList: MutableList<NewspaperItemData>
)
