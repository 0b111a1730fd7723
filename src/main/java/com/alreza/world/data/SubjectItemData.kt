package com.alreza.world.data

data class SubjectItemData(
    var subjectId: Int,    //话题id
    var title: String,     //话题名称
    var coverUrl: String,  //封面url
    var labelList: List<LabelItemData>   //标签列表
)
