/*
 * Callback that casts its result to ConfigData, turns configList into a JSON string through the
 * module, and resolves the React Native promise with a map holding it.
 */
package com.alreza.world.module.network

import com.alreza.world.data.ConfigData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/** 获取系统配置数据回调 */
class SystemNetModuleGetSystemConfigDataResultHandler(private val module: SystemNetModule, private val promise: Promise) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val data = result as ConfigData
        val map = Arguments.createMap()
        map.putString("configList", module.toJsonList(data.configList))
        promise.resolve(map)
    }
}
