/*
 * Object invoked like a function, as HomeApiProvider(), to get a HomeApi from RetrofitClient.
 */
package com.alreza.world.net.repository

import com.alreza.world.net.api.HomeApi
import com.alreza.world.net.http.RetrofitClient

internal object HomeApiProvider : () -> HomeApi {
    override fun invoke(): HomeApi {
        return RetrofitClient.instance.createApi(HomeApi::class.java)
    }
}
