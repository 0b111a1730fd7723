/*
 * Runs as a suspend block that sends the feedback map to the system repository, hands the outcome
 * to the module's handleResult, and settles the JS promise from the callback's value. Both
 * branches resolve a map with the same two integer keys, so the JS side reads one shape whichever
 * type arrives.
 */
package com.alreza.world.module.network

import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.RewardData
import com.alreza.world.net.repository.SystemRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.CoroutineScope

internal class SystemNetModuleUserFeedbackClosure(
    private val readableMap: ReadableMap,
    private val module: SystemNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = SystemRepository.getInstance().userFeedback(readableMap)
        module.handleResult(result) { it: Any ->
            when (it) {
                is BaseApiBean<*> -> {
                    promise.resolve(
                        Arguments.createMap().apply {
                            putInt("awardCoinVal", 0)
                            putInt("awardCashCoupon", 0)
                        }
                    )
                }
                is RewardData -> {
                    // Fields are copied as they stand, e.g. awardCoinVal 5 and awardCashCoupon 0
                    // resolve as {awardCoinVal: 5, awardCashCoupon: 0}.
                    promise.resolve(
                        Arguments.createMap().apply {
                            putInt("awardCoinVal", it.awardCoinVal)
                            putInt("awardCashCoupon", it.awardCashCoupon)
                        }
                    )
                }
            }
        }
    }
}
