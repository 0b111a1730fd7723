/*
 * Holds one dynamic's id, type, text, creation time, user and nested info objects.
 */
package com.alreza.world.data

/**
 * All properties are non-null, so every nested info object must be supplied.
 */
data class WorldDynamicItemData(
    var dynamicId: Long,
    var dynamicType: Int,
    var dynamicContent: String,//动态描述
    var createTime: String,//动态发布时间

    var userInfo: User,//用户信息

    var energyInfo: EnergyData,
    var momentInfo: HomeItemData,
    var subjectInfo: WorldDyTopicData,
    var labelInfo: WorldDyLabelData,
    var worldInfo: WorldDyWorldData
)
