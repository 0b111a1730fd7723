/*
 * Each invocation returns a BankApi created through the shared RetrofitClient instance.
 */
package com.alreza.world.net.repository

import com.alreza.world.net.api.BankApi
import com.alreza.world.net.http.RetrofitClient

internal object BankApiProvider : () -> BankApi {
    override fun invoke(): BankApi = RetrofitClient.instance.createApi(BankApi::class.java)
}
