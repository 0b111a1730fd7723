/*
 * Turns a CommentMoreData reply into a React map holding its list as a JSON string under
 * "commentMoreList", then resolves the promise with that map.
 */
package com.alreza.world.module.network

import com.alreza.world.data.CommentMoreData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class DynamicNetModuleCommentMoreListResultHandler(
    private val module: DynamicNetModule,
    private val promise: Promise
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        val data = it as CommentMoreData
        val map = Arguments.createMap().apply {
            putString("commentMoreList", module.toJsonList(data.commentMoreList))
        }
        promise.resolve(map)
    }
}
