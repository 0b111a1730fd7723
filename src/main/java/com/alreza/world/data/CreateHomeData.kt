/*
 * Mutable data holder pairing a home id with a task flag and two award amounts.
 */
package com.alreza.world.data

data class CreateHomeData (
    var homeId : Long,
    var ifFinishTask : Int,
    var awardCoinVal : Int,
    var awardCashCoupon : Int
)
