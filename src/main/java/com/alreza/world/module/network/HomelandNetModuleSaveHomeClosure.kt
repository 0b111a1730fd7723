/*
 * Runs as a coroutine body that saves a home from a name, a type ID and a view-permission value,
 * then resolves the promise with a map holding the new homeId.
 */
package com.alreza.world.module.network

import com.alreza.world.data.CreateHomeData
import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 协程体，用于异步保存家园
 */
internal class HomelandNetModuleSaveHomeClosure(
    private val homeName: String,
    private val homeTypeId: Int,
    private val viewPermiss: Int,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = HomelandRepository.getInstance().saveHome(homeName, homeTypeId, viewPermiss)
        module.handleResult(result) { data: CreateHomeData ->
            val respData = Arguments.createMap().apply {
                // homeId is put as a Double because the bridge map has no long type, so IDs above
                // 2^53 lose precision.
                putDouble("homeId", data.homeId.toDouble())
            }
            promise.resolve(respData)
        }
    }
}
