/*
 * Requests the detail of one moment from HomeRepository and resolves the React Native promise with
 * a map of JSON strings for series info, user info and the video list, plus followType as a plain
 * integer.
 */
package com.alreza.world.module.network

import com.alreza.world.data.VideoDetailData
import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineScope

internal class HomeNetModuleGetVideoDetailClosure(
    private val momentId: Double,
    private val module: HomeNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toLong truncates the Double id toward zero, so 12.9 becomes 12.
        val videoDetail = HomeRepository.instance.getVideoDetail(momentId.toLong())
        module.handleResult(videoDetail) {
            (it as VideoDetailData).also {vdData->
                val provider: WritableMap = Arguments.createMap()
                // seriesInfo may be null. When it is, the key is left out of the map rather than
                // set to null, so JS reads it as undefined.
                vdData.seriesInfo?.also {
                    provider.putString("seriesInfo", module.toJsonObject(it))
                }
                provider.putString("userInfo", module.toJsonObject(vdData.userInfo))
                provider.putString("videoList", module.toJsonList(vdData.videoList))
                provider.putInt("followType", vdData.followType)
                promise.resolve(provider)
            }
        }
    }
}
