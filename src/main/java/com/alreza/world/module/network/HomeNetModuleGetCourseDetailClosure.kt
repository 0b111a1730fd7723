/*
 * Loads a course series with its agency details and resolves the promise with one map. The course
 * list is a JSON string, the text fields are plain strings and the counts are doubles. Nothing is
 * written to the module, so calls don't depend on each other's order.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class HomeNetModuleGetCourseDetailClosure(
  private val seriesId: Double,
  private val agencyId: Double,
  private val module: HomeNetModule,
  private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Both ids arrive from JavaScript as Double; toLong drops any fraction, so 12.9 becomes 12.
    val resultOper = HomeRepository.getInstance().getCourseDetail(seriesId.toLong(), agencyId.toLong())
    module.handleResult(resultOper) { data ->
      val result = Arguments.createMap()
      result.putString("courseList", module.toJsonList(data.courseList))
      result.putString("seriesDesc", data.seriesDesc)
      result.putString("seriesContent", data.seriesContent)
      result.putString("agencyName", data.agencyName)
      result.putString("agencyDesc", data.agencyDesc)
      result.putString("avatar", data.avatar)
      result.putDouble("totalViewNum", data.totalViewNum.toDouble())
      result.putDouble("totalCourse", data.totalCourse.toDouble())
      result.putDouble("agencySeriesCount", data.agencySeriesCount.toDouble())
      promise.resolve(result)
    }
  }
}
