package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function object that captures the id and promise, so the deletion runs inside whichever
 * coroutine scope invokes it.
 */
class HomeNetModuleDeleteContentClosure(
  private val momentId: Double,
  private val module: HomeNetModule,
  private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // toLong truncates the bridge's Double, so 12.9 becomes 12.
    val resultOper = HomeRepository.getInstance().deleteContent(momentId.toLong())
    // The lambda ignores its argument and resolves the promise with true.
    module.handleResult(resultOper) { it: Any ->
      promise.resolve(true)
    }
  }
}
