package com.alreza.world.data

data class CircleItemData(
    // 主题ID
    var subjectId: Int,
    // 圈子主题类型
    var subjectType: Int,
    // 标签列表
    var labelList: MutableList<LabelData>,
    // 地点信息
    var addrInfo: AddressData,
    // 标题
    var title: String,
    // 简介
    var content: String,
    // 主题封面地址
    var coverUrl: String,
    // 封面类型（0-图片, 1-视频）
    var coverType: Int,
    // 参与人数
    var joinNum: Long,
    // 图片列表地址
    var imgUrlList: MutableList<String>,
    // 参与用户头像
    var joinAvatarList: MutableList<String>,
    // 相关推荐
    var recommends: MutableList<RecommendData>,
    // 金币值
    var coinVal: Int,
    // 是否热门（0-否，1-是）
    var isHot: Int,
    // 是否红点（0-否，1-是）
    var isRed: Int,
    // 状态
    var state: Int
)
