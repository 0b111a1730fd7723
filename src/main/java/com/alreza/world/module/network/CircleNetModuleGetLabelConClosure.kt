/*
 * Requests one page of moments for a label, passing a cursor read from a shared AtomicReference.
 * It resolves a React Native promise with the moments as JSON plus an existNext flag. Depending on
 * type, the reply's lastId or lastTime is stored back on the module for later requests.
 */
package com.alreza.world.module.network

import com.alreza.world.data.LabelCareData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class CircleNetModuleGetLabelConClosure(
    private val labelId: Int,
    private val pageNum: Int,
    private val lastTimeId: AtomicReference<Long?>,
    private val type: Int,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // lastTimeId must hold a non-null value before invoke runs; a null makes the !! throw
        // NullPointerException.
        val result = CircleRepository.getInstance().getLabelCon(labelId, pageNum, lastTimeId.get()!!, type)
        module.handleResult(result) { data: LabelCareData ->
            val resultData = Arguments.createMap()

            // type 0 pages by last id, other types by last time
            if (type == 0) {
                module.labLastId = data.lastId
                resultData.putBoolean("existNext", data.existNextPage == 1)
            } else {
                module.labLastTime = data.lastTime
                // Paging by time judges more pages from a full page. For example, 10 moments gives
                // true and 7 gives false, while a last page of exactly 10 still reports true.
                resultData.putBoolean("existNext", data.momentList.size == 10)
            }
            resultData.putString("momentList", module.toJsonList(data.momentList))
            promise.resolve(resultData)
        }
    }
}
