package com.alreza.world.data

/**
 * Description: The data class for sth's personal
 */
data class PersonalData(
    var lastId: Long,
    var existNextPage: Int,
    var userMomentList: MutableList<HomeItemData>
)
