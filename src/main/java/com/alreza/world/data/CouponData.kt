/*
 * Holds a mutable list of cash coupon items as a plain data class.
 */
package com.alreza.world.data

data class CouponData(
    var cashCouponList:MutableList<CouponItemData>
)
