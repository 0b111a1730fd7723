/*
 * Turns a topic-before result into a React Native map and resolves the stored promise with it, as
 * a one-argument callback.
 */
package com.alreza.world.module.network

import com.alreza.world.data.TopicBeforeData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class CircleNetModuleSendTopicBeforeResultHandler(
    private val module: CircleNetModule,
    private val promise: Promise
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        // Any other type throws ClassCastException here, leaving the promise unresolved.
        val topicData = data as TopicBeforeData
        val writableMap = Arguments.createMap()
        writableMap.putString("labelList", module.toJsonList(topicData.labelList))
        writableMap.putInt("createCount", topicData.createCount)
        promise.resolve(writableMap)
    }
}
