/*
 * Describes one invited member: contact, profile, registration time and an Int state.
 */
package com.alreza.world.data

data class InviteMemberItemData(
    var mobile:String,
    var remark:String,
    var nickname:String,
    var avatar:String,
    var regTime:Long,
    var state:Int
)
