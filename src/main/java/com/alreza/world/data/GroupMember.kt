/*
 * Holds a group's creator, member list and integer and long counters as mutable, non-null
 * properties.
 */
package com.alreza.world.data

data class GroupMember  (
    var lastTime: Long,
    var lastId: Long,
    var existNextPage: Int,
    var maxMember: Int,
    var userTotal: Int,
    var creatorUser: GroupMemItem,
    var memberList: List<GroupMemItem>
)
