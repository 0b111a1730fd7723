/*
 * Loads one page of school data from HomeRepository in a coroutine and passes the result to the
 * module's handleResult. The block it supplies casts the data to SchoolData and resolves the React
 * Native promise with a map whose bannerList and schoolList entries are JSON strings built by
 * toJsonList.
 */
package com.alreza.world.module.network

import com.alreza.world.data.SchoolData
import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineScope

internal class HomeNetModuleGetSchoolPageDataClosure(
    private val pageNum: Int,
    private val module: HomeNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val schoolList = HomeRepository.instance.getSchoolList(pageNum)
        module.handleResult(schoolList) {
            (it as SchoolData).also {schoolData->
                val schoolInfoProvider: WritableMap = Arguments.createMap()
                // Both entries are strings, so the JS side has to parse them itself.
                schoolInfoProvider.putString("bannerList", module.toJsonList(schoolData.bannerList))
                schoolInfoProvider.putString("schoolList", module.toJsonList(schoolData.schoolList))
                promise.resolve(schoolInfoProvider)
            }
        }
    }
}
