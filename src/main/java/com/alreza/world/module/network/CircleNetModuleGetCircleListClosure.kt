/*
 * Suspending function object that fetches one page of circles for a tag from the CircleRepository
 * singleton and, through the module's handleResult block, resolves the stored promise with a map
 * holding subjectList as a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.data.CircleData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleGetCircleListClosure(
  private val pageNum: Int,
  private val tagId: Int,
  private val module: CircleNetModule,
  private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope){
    module.handleResult(
      CircleRepository.getInstance().getCircleList(pageNum, tagId)
    ) { result->
      result as CircleData
      Arguments.createMap().apply {
        putString("subjectList", module.toJsonList(result.subjectList))
        promise.resolve(this)
      }
    }
  }
}
