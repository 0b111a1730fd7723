/*
 * Pairs a list of LabelData with an integer count in one mutable holder.
 */
package com.alreza.world.data

data class TopicBeforeData(var labelList: List<LabelData>, var createCount : Int)
