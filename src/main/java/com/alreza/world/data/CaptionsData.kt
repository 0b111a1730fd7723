/*
 * Pairs a Long news id with a caption string, compared by value.
 */
package com.alreza.world.data

data class CaptionsData(var newsId:Long, var captions:String)
