/*
 * Fetches one page of courses for a label and region and resolves the promise with the course list
 * as JSON plus the total count; nothing is stored on the module.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class HomeNetModuleGetCourseByLabelClosure(
  private val pageNum: Int,
  private val labelId: Int,
  private val reginonCode: String,
  private val module: HomeNetModule,
  private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val resultOper = HomeRepository.getInstance().getCourseByLabel(pageNum, labelId, reginonCode)
    module.handleResult(resultOper) { data ->
      val result = Arguments.createMap()
      result.putString("courseList", module.toJsonList(data.courseList))
      result.putDouble("totalCount", data.totalCount.toDouble())
      // Banners and the label object go out only with the first page.
      if (pageNum == 1) {
        result.putString("bannerList", module.toJsonList(data.bannerList))
        result.putString("label", module.toJsonObject(data.label))
      }
      promise.resolve(result)
    }
  }
}
