/*
 * Describes one coupon: two ids, a string rate, string start and end times, two URLs and an
 * integer state.
 */
package com.alreza.world.data

data class CouponItemData(
    var couponId: Long,
    var userId: Long,
    var profitRate: String,
    var starTime: String,
    var endTime: String,
    var mainUrl: String,
    var viceUrl: String,
    var state: Int
)
