/*
 * Holds successNum, sysTime, h5InviteParam and a list of InviteMemberItemData entries.
 */
package com.alreza.world.data

data class InviteMemberData(
    var successNum:Int,
    var sysTime:Long,
    var h5InviteParam:String,
    var inviteList:List<InviteMemberItemData>
)
