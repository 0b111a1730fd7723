/*
 * Sends a user-info string to the repository and reports the reward back to JavaScript through a
 * React Native promise. The repository result goes to the module's handleResult, and the callback
 * turns it into a map with two integer fields, awardCoinVal and awardCashCoupon.
 */
package com.alreza.world.module.network

import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.RewardData
import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class PersonalNetModuleSendUserInfoClosure(
    private val userInfo: String,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        module.handleResult(
            PersonalRepository.instance.sendUserInfo(userInfo)
        ) { it: Any ->
            // A plain API bean carries no reward, so both amounts are reported as zero
            if (it is BaseApiBean<*>) {
                val map = Arguments.createMap()
                map.putInt("awardCoinVal", 0)
                map.putInt("awardCashCoupon", 0)
                promise.resolve(map)
            } else if (it is RewardData) {
                val map = Arguments.createMap()
                it.let { data ->
                    map.putInt("awardCoinVal", data.awardCoinVal)
                    map.putInt("awardCashCoupon", data.awardCashCoupon)
                }
                promise.resolve(map)
            }
        }
    }
}
