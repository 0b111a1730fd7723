/*
 * Builds one shared Retrofit instance, backed by an OkHttp client with a disk cache, and creates
 * API interface implementations from it. The singleton comes from the nested Holder object, which
 * the companion exposes as instance. The init block builds the cache, the two interceptors and the
 * timeouts before Retrofit, so every created API shares that one client. Each request passes
 * through CacheInterceptor, then HeaderInterceptor, and then the cache or the network.
 */
package com.alreza.world.net.http

import com.alreza.world.MainApplication
import com.alreza.world.constant.URLConstant
import com.alreza.world.manager.AppToken
import com.alreza.world.tool.LogUtil
import com.alreza.world.tool.NetUtil

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * retrofit封装类
 *
 * 增加缓存拦截器
 * 缓存OKHttp
 */
class RetrofitClient private constructor() {
    private val tagName: String by lazy {
        this.javaClass.simpleName
    }

    private val retrofit: Retrofit

    /**
     * 创建Api
     *
     * @param cls Api的接口类
     * @return Api
     */
    fun <T> createApi(cls: Class<T>): T {
        return retrofit.create(cls)
    }

    init {
        val cacheFile: File = File(MainApplication.context.externalCacheDir, CACHE_NAME)
        // The cache lives in a folder under the app's external cache directory and may grow to
        // 1024 * 1024 * 50 = 52,428,800 bytes (50 MiB).
        val cache: Cache = Cache(cacheFile, 1024L * 1024 * 50)
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(CacheInterceptor())
            .addInterceptor(HeaderInterceptor())

        // Connect, read and write timeouts are each 1000 * 30 = 30,000 ms, which is 30 seconds.
        val httpClient: OkHttpClient = builder
            .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build()

        // Gson converts the bodies. The base URL is read from the dollworld.baseUrl system
        // property and falls back to the fixed default only when that property is unset.
        retrofit = Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(System.getProperty("dollworld.baseUrl") ?: "https://api.service.example")
            .build()

    }


    /**
     * 缓存拦截器 缓存四周
     */
    private class CacheInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            var request: Request = chain.request()
            val cacheControl: CacheControl
            // When offline, the request is forced to the cache. OkHttp then answers with a cached
            // copy or, if there is none, with a synthesized 504 response.
            if (!NetUtil.isNetworkConnected()) {
                cacheControl = CacheControl.FORCE_CACHE
                request = request.newBuilder().cacheControl(cacheControl).build()
            }

            var response: Response = chain.proceed(request)
            // Connectivity is checked again after proceeding, so the rewrite follows the state at
            // response time. Offline responses get max-age=0, and online responses get a max-stale
            // of 60 * 60 * 24 * 28 = 2,419,200 seconds (28 days). Both strip any header named
            // slashLife.
            if (!NetUtil.isNetworkConnected()) {
                val maxAge: Int = 0
                response = response.newBuilder()
                    .header("Cache-Control", "public, max-age=$maxAge")
                    .removeHeader("slashLife")
                    .build()
            } else {
                val maxStale: Int = 60 * 60 * 24 * 28 // tolerate 4-weeks stale
                response = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                    .removeHeader("slashLife")
                    .build()
            }

            return response
        }
    }

    private inner class Logger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            LogUtil.d(tagName, message)
        }
    }

    /**
     * 头部拦截器
     */
    private class HeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original: Request = chain.request()
            // addHeader appends to any existing values rather than replacing them. The method and
            // body are copied over unchanged.
            val request: Request.Builder = original.newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Accept-Language", "zh-cn")
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Source", "Android")

                .addHeader("Channel", URLConstant.channelText())
                .method(original.method, original.body)

            // The token is read from AppToken on every request, so a changed token applies to the
            // next call without rebuilding the client.
            request.addHeader("Authorization", AppToken.getToken(MainApplication.context))
            return chain.proceed(request.build())
        }
    }

    /**
     * JVM class initialization creates holder once, when RetrofitClient's companion is first
     * initialized.
     */
    private object Holder {
        val holder = RetrofitClient()
    }

    companion object {
        private const val CACHE_NAME = "slashLife"
        val instance: RetrofitClient = Holder.holder
        private const val DEFAULT_CONNECT_TIMEOUT = 1000L * 30
        private const val DEFAULT_READ_TIMEOUT = 1000L * 30
        private const val DEFAULT_WRITE_TIMEOUT = 1000L * 30
    }
}
