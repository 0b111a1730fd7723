/*
 * Mutable holder for two reward amounts: coins and cash coupons earned.
 */
package com.alreza.world.data

data class RewardData(
    var awardCoinVal:Int, //获得金币数
    var awardCashCoupon:Int //获得代金券
)
