/*
 * Requests one page of a home column through the repository and resolves the React Native promise
 * with a map whose lists are JSON strings. The shared cursor module.columnLastId is sent with each
 * request and then replaced by the response's lastId, so pages must be fetched in order.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class HomeNetModuleGetColumnDataClosure(
  private val pageNum: Int,
  private val columnId: Int,
  private val module: HomeNetModule,
  private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val resultOper = HomeRepository.getInstance().getColumnData(pageNum, columnId, module.columnLastId)
    module.handleResult(resultOper) { data ->
      val result = Arguments.createMap()
      module.columnLastId = data.lastId
      // Only page 1 carries the title, banners and videos; later pages add column items alone.
      if (pageNum == 1) {
        result.putString("videoTitle", data.videoTitle)
        result.putString("bannerList", module.toJsonList(data.bannerList))
        result.putString("videoList", module.toJsonList(data.videoList))
      }
      result.putString("columnList", module.toJsonList(data.columnMomentList))
      // A flag of 1 becomes true; 0 or any other number gives false.
      result.putBoolean("existNextPage", data.existNextPage == 1)
      promise.resolve(result)
    }
  }
}
