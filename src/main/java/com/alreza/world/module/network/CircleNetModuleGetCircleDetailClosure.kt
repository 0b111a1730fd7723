/*
 * Suspending function object that loads one page of a circle's moments, sending the module's
 * momLastId as a cursor and storing the returned lastId back on the module for the next request.
 */
package com.alreza.world.module.network

import com.alreza.world.data.CircleDetailData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleGetCircleDetailClosure(
  private val subjectId: Int,
  private val pageNum: Int,
  private val module: CircleNetModule,
  private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope){
    module.handleResult(
      CircleRepository.getInstance().getCircleDetail(subjectId, pageNum, module.momLastId)
    ) { result->
      result as CircleDetailData
      Arguments.createMap().apply {
        // This is saved before resolving, so a following call reads this value as its cursor.
        module.momLastId = result.lastId
        putString("momentList", module.toJsonList(result.momentList))
        // Only the first page carries userInfo and subjectInfo.
        if (pageNum == 1){
          putString("userInfo", module.toJsonObject(result.userInfo))
          putString("subjectInfo", module.toJsonObject(result.subjectInfo))
        }
        promise.resolve(this)
      }
    }
  }
}
