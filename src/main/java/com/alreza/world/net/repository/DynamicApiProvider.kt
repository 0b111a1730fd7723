/*
 * Callable singleton usable wherever a () -> DynamicApi factory is expected, delegating to
 * RetrofitClient.instance.createApi.
 */
package com.alreza.world.net.repository

import com.alreza.world.net.api.DynamicApi
import com.alreza.world.net.http.RetrofitClient

internal object DynamicApiProvider : () -> DynamicApi {
    override fun invoke(): DynamicApi {
        return RetrofitClient.instance.createApi(DynamicApi::class.java)
    }
}
