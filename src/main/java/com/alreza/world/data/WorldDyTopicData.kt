/*
 * Holds a topic's subject id, title, cover image URL and label list.
 */
package com.alreza.world.data

data class WorldDyTopicData(
    var subjectId:Int,
    var title:String,
    var coverUrl:String,
    var labelList:List<LabelData>
)
