/*
 * Fetches one page of coupon data from the BankRepository singleton for the given page number and
 * query state and resolves a React Native promise with it. The object is a suspending function, so
 * it runs inside a coroutine, and the reply is built in the block handed to module.handleResult.
 */
package com.alreza.world.module.network

import com.alreza.world.data.CouponData
import com.alreza.world.net.repository.BankRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class BankNetModuleGetCouponDataClosure(private val pageNum: Int,
                                        private val queryState: Int,
                                        private val module: BankNetModule,
                                        private val promise: Promise) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = BankRepository.getInstance().getCouponData(pageNum, queryState)
        module.handleResult(result) { dataObj ->
            val data = dataObj as CouponData
            val map = Arguments.createMap()
            // The coupon list goes out as a JSON string, not a native array.
            map.putString("couponList", module.toJsonList(data.cashCouponList))
            promise.resolve(map)
        }
    }

}
