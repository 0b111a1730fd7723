/*
 * Turns a React Native image source map into what Glide needs: getImageSource yields a cache key,
 * a load model and a resource flag, and getOptions builds request options from the map's priority
 * and cache fields plus that flag.
 */
package com.alreza.world.module.view.imgshape

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Base64
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ApplicationVersionSignature
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper

/** 图片来源：glideUrl 作为缓存键，sourceForLoad 交给 Glide 加载 */
class ImgSource(val glideUrl: GlideUrl, val sourceForLoad: Any?, val isResource: Boolean)

/** 参照 react-native-fast-image 的 FastImageViewConverter */
object ImgConverter {
    private val TRANSPARENT_DRAWABLE = ColorDrawable(Color.TRANSPARENT)

    fun getImageSource(context: Context, source: ReadableMap): ImgSource {
        val uriString = source.getString("uri") ?: ""
        val headers = LazyHeaders.Builder()
        if (source.hasKey("headers")) {
            // Header values are added as their toString text, so a number from JavaScript arrives
            // as a Double, e.g. "5.0".
            source.getMap("headers")?.toHashMap()?.forEach { (key, value) -> headers.addHeader(key, value.toString()) }
        }
        val uri = Uri.parse(uriString)
        if (uri.scheme == null) {
            // 本地资源名，如 "ic_logo"
            val resId = ResourceDrawableIdHelper.getInstance().getResourceDrawableId(context, uriString)
            val resUri = "android.resource://" + context.packageName + "/" + resId
            return ImgSource(GlideUrl(resUri, headers.build()), resId, true)
        }
        val glideUrl = GlideUrl(uriString, headers.build())
        // For "data:image/png;base64,<payload>" the text after the first comma is decoded to
        // bytes; local schemes load the Uri, and http or any other scheme loads the GlideUrl so
        // the headers are sent.
        val sourceForLoad: Any? = when (uri.scheme) {
            "data" -> Base64.decode(uriString.substringAfter(","), Base64.DEFAULT)
            "file", "content", "android.resource" -> uri
            else -> glideUrl
        }
        return ImgSource(glideUrl, sourceForLoad, false)
    }

    fun getOptions(context: Context, imageSource: ImgSource, source: ReadableMap): RequestOptions {
        val priority = when (if (source.hasKey("priority")) source.getString("priority") else null) {
            "low" -> Priority.LOW
            "high" -> Priority.HIGH
            else -> Priority.NORMAL
        }
        val cache = if (source.hasKey("cache")) source.getString("cache") else null
        // cache "web" turns off disk caching and skips the memory cache, "cacheOnly" loads only
        // from cache, and anything else, or no value, uses automatic disk caching.
        var options = RequestOptions()
            .diskCacheStrategy(if (cache == "web") DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
            .onlyRetrieveFromCache(cache == "cacheOnly")
            .skipMemoryCache(cache == "web")
            .priority(priority)
            .placeholder(TRANSPARENT_DRAWABLE)
        if (imageSource.isResource) {
            // 本地资源 id 随版本变化，按应用版本区分缓存
            options = options.signature(ApplicationVersionSignature.obtain(context))
        }
        return options
    }
}
