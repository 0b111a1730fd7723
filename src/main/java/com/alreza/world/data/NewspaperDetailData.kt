/*
 * Repeats the six fields of NewspaperItemData and adds a User and a ConductData.
 */
package com.alreza.world.data

data class NewspaperDetailData(
    var newsId: Long,
    var title: String,
    var abstracts: String,
    var coverUrl: String,
    var newsUrl: String,
    var createTime: Long,
    var userInfo: User,
    var conduct: ConductData
)
