package com.alreza.world.module.network

import com.alreza.world.net.repository.SystemRepository
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray

internal suspend fun SystemNetModule.visitViewReport(
    readableArray: ReadableArray?,
    promise: Promise
) {
    val result = SystemRepository.getInstance().visitViewReport(readableArray)
    handleResult(result) {
        promise.resolve(true)
    }
}
