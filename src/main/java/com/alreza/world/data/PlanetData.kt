/*
 * Holds a planet's state in a mutable data class: ids, neighbouring galaxy ids, display strings,
 * Int flags, user fields, totals and nested lists.
 */
package com.alreza.world.data

/**
 * All properties are non-null vars, and equals and copy cover each.
 */
data class PlanetData(
    var userId: Long,
    var planetId: Long,
    var galaxyId: Long,
    var prevGalaxyId: Long,
    var nextGalaxyId: Long,
    var labelId: Long,
    var name: String,
    var sloganUrl: String,
    var bgUrl: String,
    var inviteCode: String,
    var galaxyList: List<GalaxyItemData>,
    var isGive: Int,
    var isJoin: Int, //是否加入星球
    var isApply: Int, //是否申请加入
    var nickname: String,
    var avatar: String,
    var sex: Int,
    var userTotal: Int,
    var energyTotal: Long,
    var canReapTotal: Int,
    var avatarList: List<String>,
    var chipList: List<ChipItemData>,
    var taskList: List<TaskItemData>
)
