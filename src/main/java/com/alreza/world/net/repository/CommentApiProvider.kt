/*
 * Singleton function object that returns a CommentApi from the shared RetrofitClient each time it
 * is invoked.
 */
package com.alreza.world.net.repository

import com.alreza.world.net.api.CommentApi
import com.alreza.world.net.http.RetrofitClient

internal object CommentApiProvider : () -> CommentApi {
    override fun invoke(): CommentApi {
        return RetrofitClient.instance.createApi(CommentApi::class.java)
    }
}
