/*
 * Runs as a coroutine body that loads one page of invite details for a home and resolves the React
 * Native promise with a map. Page 1 also stores the server time on the module, and every call
 * passes that stored value to inviteDetail.
 */
package com.alreza.world.module.network

import com.alreza.world.data.InviteMemberData
import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 协程体，用于异步获取邀请详情
 */
internal class HomelandNetModuleInviteDetailClosure(
    private val pageNum: Int,
    private val module: HomelandNetModule,
    private val homeId: Double,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The lastTimeInvite sent here is whatever an earlier call stored, because it is only
        // overwritten after the result comes back. homeId arrives from JS as a Double, and toLong
        // truncates it, so 42.9 becomes 42.
        val result = HomelandRepository.getInstance().inviteDetail(
            pageNum,
            module.lastTimeInvite,
            homeId.toLong()
        )
        module.handleResult(result) { data: InviteMemberData ->
            val respData = Arguments.createMap().apply {
                // 第一页时记录服务器时间，供后续分页使用
                if (pageNum == 1) {
                    module.lastTimeInvite = data.sysTime
                    putInt("successNum", data.successNum)
                    putString("h5InviteParam", data.h5InviteParam)
                }
                putString("inviteList", module.toJsonList(data.inviteList))
            }
            promise.resolve(respData)
        }
    }
}
