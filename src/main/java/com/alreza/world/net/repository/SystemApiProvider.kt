/*
 * Callable object that supplies the CommonApi interface, not a separate system interface, via
 * RetrofitClient.createApi.
 */
package com.alreza.world.net.repository

import com.alreza.world.net.api.CommonApi
import com.alreza.world.net.http.RetrofitClient

internal object SystemApiProvider : () -> CommonApi {
    override fun invoke(): CommonApi {
        return RetrofitClient.instance.createApi(CommonApi::class.java)
    }
}
