/*
 * Holds one video moment as a value object: its author, text, media addresses, counts and
 * integer-coded status fields.
 */
package com.alreza.world.data

/**
 * Every property is a non-null var, and copy() keeps the same User object.
 */
data class MomentVideoData(
    var userInfo: User,
    var momentId: Long,
    var title: String,
    var content: String,
    var coverUrl: String,
    var videoUrl: String,
    var weather: String,
    var location: String,
    var createTime: Long,
    var viewNum: Long,
    var seriesId: Int,
    var seriesDesc: String,
    var state: Int,
    var followType: Int,
    var viewPermiss: Int
)
