/*
 * Holds one task's display text, colour strings, button labels, link fields, numerator and
 * denominator counts, an AwardData and a list of ConObjItemData, all as non-null mutable
 * properties.
 */
package com.alreza.world.data

/**
 * Generated equality and hashCode cover all nineteen properties, including the mutable
 * conditionObjs list, so editing that list changes them.
 */
data class TaskItemData(
    var taskId: Int,
    var taskType: Int,
    var title: String,
    var content: String,
    var bgImg: String,
    var contFontColor: String,
    var buttonBgColor: String,
    var buttonFontColor: String,
    var beforeButton: String,
    var afterButton: String,
    var linkType: String,
    var linkParam:String,
    var ifFinished: Int,
    var ifReceive: Int,
    var taskLogId: Int,
    var numerator: Int,
    var denominator: Int,
    var awardObj: AwardData,
    var conditionObjs: MutableList<ConObjItemData>
)
