/*
 * Bundles a home's base details with its care value and rank, member list, video list and
 * background images.
 */
package com.alreza.world.data

/**
 * Only homeJoinMsg may be null, so every other field must be supplied whenever an instance is
 * built.
 */
data class HomeInfoData(
    var careVal: Long,
    var careRankNum: String,
    var existHourLove: Int, //今时今刻是否存在用户的love
    var accessTag: Int,
    var defaultBgImg: MutableList<String>,
    var homeInfo: HomeInfoBaseData,
    var userList: MutableList<MemberItemData>,
    var videoList: MutableList<MomentVideoData>,
    var homeJoinMsg : HomeJoinUserData?
)
