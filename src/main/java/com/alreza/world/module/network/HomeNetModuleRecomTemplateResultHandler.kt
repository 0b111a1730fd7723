/*
 * A callback that reads a result as TemplateData and resolves the React Native promise with the
 * hot list as JSON plus a next-page flag.
 */
package com.alreza.world.module.network

import com.alreza.world.data.TemplateData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap

internal class HomeNetModuleRecomTemplateResultHandler(
    private val module: HomeNetModule,
    private val promise: Promise
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        (it as TemplateData).also {templateData->
            val params: WritableMap = Arguments.createMap()
            module.temAction = 1
            params.putString("templateList", module.toJsonList(templateData.hotList))
            // Only the value 1 yields true; 0 or any other number gives false.
            params.putBoolean("existNextPage", templateData.existNextPage == 1)
            promise.resolve(params)
        }
    }
}
