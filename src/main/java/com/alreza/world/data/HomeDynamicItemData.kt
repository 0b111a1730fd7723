/*
 * Combines a MemberItemData and a HomeItemData with msgId, createTime, an Int dynamicType and
 * three strings.
 */
package com.alreza.world.data

data class HomeDynamicItemData (
    var userInfo: MemberItemData,
    var msgId: Long,
    var createTime: Long,
    var dynamicType:Int,
    var objTitle: String,
    var objImg: String,
    var content: String,
    var momentInfo: HomeItemData,
)
