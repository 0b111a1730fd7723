/*
 * Loads one page of a user's fans. The handleResult block resolves the promise with a next-page
 * flag and the list as a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleGetFansListClosure(
    private val pageNum: Int,
    private val userId: Double,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        module.handleResult(PersonalRepository.instance.getFansList(pageNum,userId.toLong())) {
            val params = Arguments.createMap()
            // Count is sent for pageNum 1 only, so a page 2 map holds just existNext and fansList.
            if(pageNum==1){
                params.putDouble("count", it.count.toDouble())
            }

            // Only an existNextPage of 1 maps to true, so 0 or 2 both give false.
            params.putBoolean("existNext", it.existNextPage ==1)
            params.putString("fansList", module.toJsonList(it.fansList))
            promise.resolve(params)
        }
    }
}
