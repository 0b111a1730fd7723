package com.alreza.world.data

// 圈内动态数据Data
data class HomeItemData(
    var momentId: Long,             // 动态表Id
    var momentType: Int,            // 动态类型
    var title: String,              // 动态标题
    var content: String,            // 动态内容
    var imgUrlList: List<String>,   // 图片列表
    var videoUrl: String,           // 视频链接
    var coverUrl: String,           // 视频封面
    var duration: Int,              // 视频时长
    var weather: String,            // 天气
    var location: String,           // 地址
    var viewNum: Long,              // 查看数
    var hotNum: Long,               // 热度
    var viewPermiss: Int,           // 可见状态
    var state: Int,                 // 发布状态
    var createTime: Long,           // 创建时间
    var userInfo: User,             // 发布者
    var conduct: ConductData,       // 互动数据
    var atList: List<TagData>,      // 艾特列表
    var subjectList: List<SubjectItemData>, // 话题列表
    var labelList: List<LabelItemData>      // 标签列表
)
