/*
 * Fetches help details for one moment through CircleRepository and passes them, with a callback,
 * to module.handleResult. The callback casts the result to HelpDeData and resolves the promise
 * with helpInfo as a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HelpDeData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleGetHelpDeClosure(
  private val momentId: Double,
  private val module: CircleNetModule,
  private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

  /**
   * momentId arrives as a Double, and toLong truncates toward zero, so 12.9 is requested as 12.
   */
  override suspend fun invoke(scope: CoroutineScope){
    module.handleResult(
      CircleRepository.getInstance().getHelpDe(momentId.toLong())
    ) { result->
      result as HelpDeData
      Arguments.createMap().apply {
        putString("helpInfo", module.toJsonObject(result.helpInfo))
        promise.resolve(this)
      }
    }
  }
}
