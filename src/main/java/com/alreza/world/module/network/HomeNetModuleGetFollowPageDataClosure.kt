/*
 * Fetches a page of the follow feed and resolves the promise with the list as JSON. The request
 * sends the time and max moment id saved on the shared module.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HomeItemData
import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class HomeNetModuleGetFollowPageDataClosure(
  private val pageNum: Int,
  private val module: HomeNetModule,
  private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val resultOper = HomeRepository.getInstance().getFollowList(pageNum, module.lastTimeFriends, module.friendsMaxId)
    module.handleResult(resultOper) { data ->
      val result = Arguments.createMap()
      result.putString("followList", module.toJsonList(data.followList))
      // Both cursors are refreshed only on page 1, so later pages reuse the values taken when the
      // feed was first loaded.
      if (pageNum == 1) {
        module.lastTimeFriends = data.sysTime
        // An empty first page leaves friendsMaxId at its earlier value.
        if (data.followList.isNotEmpty()) {
          module.friendsMaxId = (data.followList[0] as HomeItemData).momentId
        }
      }
      promise.resolve(result)
    }
  }
}
