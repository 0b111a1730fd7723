/*
 * Pairs a numeric shareId with its String shareCode.
 */
package com.alreza.world.data

data class ShareData(
    var shareId: Long,
    var shareCode: String
)
