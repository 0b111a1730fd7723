/*
 * Holds eight mutable values of one calculation, compared field by field for equality.
 */
package com.alreza.world.data

data class CalculateData(
        var couponId:Int,
        var profitRate:Int,
        var amount:Int,
        var type:Int,
        var ifCash:Int,
        var useCashVal:Long,
        var expectMsg:String,
        var explain:String
)
