/*
 * Suspending function object that fetches one page from the CircleRepository singleton's
 * getHelpByUser and, in the module's handleResult block, resolves the stored promise with
 * myHelpList serialized as a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.data.MyHelpData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleGetHelpByUserClosure(
  private val pageNum: Int,
  private val module: CircleNetModule,
  private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope){
    module.handleResult(
      CircleRepository.getInstance().getHelpByUser(pageNum)
    ) { result->
      result as MyHelpData
      Arguments.createMap().apply {
        putString("myHelpList", module.toJsonList(result.myHelpList))
        promise.resolve(this)
      }
    }
  }
}
