/*
 * Suspending function object that fetches one page of articles from the CircleRepository singleton
 * and hands the response to the module's handleResult, whose block packs it into a React Native
 * map for the stored promise.
 */
package com.alreza.world.module.network

import com.alreza.world.data.ArticleData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleGetArticleClosure(
  private val pageNum: Int,
  private val articleType: Int,
  private val module: CircleNetModule,
  private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope){
    module.handleResult(
      CircleRepository.getInstance().getArticle(pageNum, articleType)
    ) { result->
      result as ArticleData
      Arguments.createMap().apply {
        putString("articleList", module.toJsonList(result.articleList))
        // Only 1 maps to true, so 0 or any other number reports no next page.
        putBoolean("existNextPage", result.existNextPage == 1)
        promise.resolve(this)
      }
    }
  }
}
