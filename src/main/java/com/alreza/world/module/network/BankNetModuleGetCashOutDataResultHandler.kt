/*
 * Converts a CashData result into a WritableMap and resolves the promise with it. Asset totals are
 * added only for page 1, while every page carries cashOutList as a JSON string from the module's
 * toJsonList.
 */
package com.alreza.world.module.network

import com.alreza.world.data.CashData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap

/**提现列表结果回调，第一页时额外返回资产汇总*/
internal class BankNetModuleGetCashOutDataResultHandler(private val pageNum: Int, private val module: BankNetModule, private val promise: Promise) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // The cast throws ClassCastException if the result is not CashData.
        val cashData = it as CashData
        val cashMap: WritableMap = Arguments.createMap()
        if (pageNum == 1) {
            cashMap.putDouble("coinVal", cashData.coinVal)
            cashMap.putDouble("totalCashVal", cashData.totalCashVal)
            cashMap.putDouble("canCashVal", cashData.canCashVal)
            cashMap.putDouble("totalCashAmount", cashData.totalCashAmount)
        }
        cashMap.putString("cashOutList", module.toJsonList(cashData.cashOutList))
        promise.resolve(cashMap)
    }
}
