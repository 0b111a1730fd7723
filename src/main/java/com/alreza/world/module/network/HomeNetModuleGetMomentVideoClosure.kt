/*
 * Loads one page of moment videos for a column and user from the home repository, then hands the
 * result and a MomentVideoResultHandler to homeNet.handleResult.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/** 加载动态视频列表 */
internal class HomeNetModuleGetMomentVideoClosure(
    private val pageNum: Int,
    private val columnId: Double,
    private val userId: Double,
    private val homeNet: HomeNetModule,
    private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Bridge numbers arrive as Double, and toLong drops the fraction, so a columnId of 12.9 is
        // sent as 12.
        val momentVideoList = HomeRepository.getInstance().getMomentVideoList(pageNum, columnId.toLong(), userId.toLong())
        homeNet.handleResult(momentVideoList, MomentVideoResultHandler(homeNet, promise))
    }
}
