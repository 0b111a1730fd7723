/*
 * Holds one entry's ids, profile fields, Int state, string createTime and InterestTagData list.
 */
package com.alreza.world.data

data class ApplyItemData(
    var logId: Long,
    var userId: Long,
    var nickname: String,
    var avatar: String,
    var sex: Int,
    var state: Int,
    var createTime: String,
    var interestTagList: List<InterestTagData>
)
