/*
 * Mutable holder for city, weather, a query count, and subject and label lists.
 */
package com.alreza.world.data

data class PublishBeforeData(var adCode: String,var cityName: String,var weather: String, var queryNum: Long, var subjectList: MutableList<SubjectItemData>,var labelList:MutableList<LabelItemData>)
