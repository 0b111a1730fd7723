/*
 * Callback that casts its argument to MoreLabelData and resolves the promise with the label list
 * as a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.data.MoreLabelData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

class CircleNetModuleMoreLabelsResultHandler(private val module: CircleNetModule, private val promise: Promise) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        // Any other type fails this cast, and the promise is not resolved.
        val resp = it as MoreLabelData
        val result = Arguments.createMap()
        result.putString("labelList", module.toJsonList(resp.labelList))
        promise.resolve(result)
    }
}
