/*
 * Fetches one page of a home's member list from HomelandRepository and resolves the React Native
 * promise with a map built inside the module's handleResult callback from the returned data.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HomeMemberData
import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleGetHomeMemberListClosure(
    private val pageNum: Int,
    private val homeId: Double,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // homeId arrives as a Double, the JavaScript number type, and toLong drops any fraction,
        // so 12.0 becomes 12.
        val result = HomelandRepository.getInstance().getHomeMemberList(pageNum, homeId.toLong())
        module.handleResult(result) { data: HomeMemberData ->
            val map = Arguments.createMap()
            // The manager block is only sent with the first page
            if (pageNum == 1) {
                val manager = Arguments.createMap().apply {
                    putString("homeName", data.homeName)
                    // Long fields go through putDouble because WritableMap has no long setter, and
                    // JavaScript reads them as plain numbers.
                    putDouble("userId", data.userId.toDouble())
                    putDouble("reloadTime", data.reloadTime.toDouble())
                    putString("nickname", data.nickname)
                    putString("avatar", data.avatar)
                    putInt("sex", data.sex)
                    putInt("reloadNum", data.reloadNum)
                }
                map.putMap("manager", manager)
            }
            // The member list is sent on every page as the string returned by toJsonList, not as a
            // nested array.
            map.putString("memberList", module.toJsonList(data.memberList))
            promise.resolve(map)
        }
    }
}
