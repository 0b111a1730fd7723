/*
 * Coroutine body that reports the task state for linkType to SystemRepository. Through the
 * module's handleResult callback, it resolves the promise with the coin and cash-coupon reward
 * amounts.
 */
package com.alreza.world.module.network

import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.RewardData
import com.alreza.world.net.repository.SystemRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

import kotlinx.coroutines.CoroutineScope

/** 上报任务状态，返回获得的奖励 */
class SystemNetModuleTaskStateReportClosure(
    private val linkType: Int,
    private val module: SystemNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = SystemRepository.getInstance().taskStateReport(linkType)
        module.handleResult(result) { it: Any ->
            if (it is BaseApiBean<*>) {
                val map = Arguments.createMap()
                //返回数据
                map.putInt("awardCoinVal", 0)
                map.putInt("awardCashCoupon", 0)
                promise.resolve(map)
            } else if (it is RewardData) {
                val map = Arguments.createMap()
                //返回数据
                map.putInt("awardCoinVal", it.awardCoinVal)
                map.putInt("awardCashCoupon", it.awardCashCoupon)
                promise.resolve(map)
            }
        }
    }
}
