/*
 * Fetches one moment's detail from the shared HomeRepository in a coroutine, then passes the
 * result to the module's handleResult, whose callback resolves a React Native promise with the
 * moment info as a JSON string under momentInfo.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HomeDetailData
import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class HomeNetModuleGetHomeDetailPageDataClosure(
    private val momentId: Double,
    private val module: HomeNetModule,
    private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toLong drops any fraction, so 12.9 becomes 12.
        val wrapper = HomeRepository.getInstance().getHomeDetail(momentId.toLong())
        module.handleResult(wrapper) { data ->
            val resp = data as HomeDetailData
            val map = Arguments.createMap()
            map.putString("momentInfo", module.toJsonObject(resp.momentInfo))
            promise.resolve(map)
        }
    }
}
