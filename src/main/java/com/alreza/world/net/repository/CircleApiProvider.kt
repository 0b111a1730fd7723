/*
 * Each invocation returns a CircleApi implementation created through the shared RetrofitClient
 * instance.
 */
package com.alreza.world.net.repository

import com.alreza.world.net.api.CircleApi
import com.alreza.world.net.http.RetrofitClient

internal object CircleApiProvider : () -> CircleApi {
    override fun invoke(): CircleApi = RetrofitClient.instance.createApi(CircleApi::class.java)
}
