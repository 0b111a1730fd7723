/*
 * Suspending task that loads one page of a label's users from the module's lastRecordId cursor and
 * resolves the promise with the user list, a next-page flag and, on page 1 only, the user total.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class CircleNetModuleLabelUserClosure(
        private val pageNum: Int,
        private val labelId: Int,
        private val module: CircleNetModule,
        private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.getInstance().labelUser(pageNum, labelId, module.lastRecordId)
        module.handleResult(result) { resp ->
            val map = Arguments.createMap()
            // Saving lastId on the shared module lets the next page request continue after this
            // page's last record.
            module.lastRecordId = resp.lastId
            if (pageNum == 1) map.putDouble("userTotal", resp.userTotal.toDouble())
            map.putString("userList", module.toJsonList(resp.userList))
            map.putBoolean("existNext", resp.existNextPage == 1)
            promise.resolve(map)
        }
    }
}
