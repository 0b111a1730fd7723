package com.alreza.world.data

data class SubjectItem(
        var subjectId: Int,
        var subjectType: Int,
        var labelList: List<LabelItem>,
        var title: String,
        var content: String,
        var coverUrl: String,
        var coverType: Int,//	封面图类型，0 普通/无封面；1 视频；2 图集；3 长文
        var createTime: String,//	创建时间戳
        var imgUrlList: List<String>,//	图片列表
        var joinAvatarList: List<String>,//参与者头像列表
        var joinNum: Long,//	参与人数
)
