/*
 * Singleton factory whose invoke hands back a PersonalApi built through the common RetrofitClient
 * instance.
 */
package com.alreza.world.net.repository

import com.alreza.world.net.api.PersonalApi
import com.alreza.world.net.http.RetrofitClient

internal object PersonalApiProvider : () -> PersonalApi {
    override fun invoke(): PersonalApi {
        return RetrofitClient.instance.createApi(PersonalApi::class.java)
    }
}
