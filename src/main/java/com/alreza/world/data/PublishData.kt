/*
 * Mutable holder pairing a moment id with a message and a creation time.
 */
package com.alreza.world.data

data class PublishData(var momentId: Long, var reminderMsg: String,var createTime:Long)
