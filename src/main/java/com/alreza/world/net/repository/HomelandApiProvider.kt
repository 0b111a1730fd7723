/*
 * Zero-argument factory object that supplies a HomelandApi by asking the shared RetrofitClient's
 * createApi.
 */
package com.alreza.world.net.repository

import com.alreza.world.net.api.HomelandApi
import com.alreza.world.net.http.RetrofitClient

internal object HomelandApiProvider : () -> HomelandApi {
    override fun invoke(): HomelandApi {
        return RetrofitClient.instance.createApi(HomelandApi::class.java)
    }
}
