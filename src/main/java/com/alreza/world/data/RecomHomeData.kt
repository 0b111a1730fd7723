/*
 * Holds recommended home entries alongside a separate mutable list of Long ids.
 */
package com.alreza.world.data

data class RecomHomeData(var homeRecommendList: MutableList<HomeInfoBaseData>,var homeIds:MutableList<Long>)
