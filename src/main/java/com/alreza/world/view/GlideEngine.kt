/*
 * PictureSelector image engine that hands each URL straight to Glide with default options.
 */
package com.alreza.world.view

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 *  功能描述：PictureSelector 图片加载引擎（Glide）
 */
class GlideEngine : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Needs an instance to call and returns the lazily created shared instance, which is not
     * necessarily this.
     */
    fun createGlideEngine(): GlideEngine {
        return instance
    }

    companion object {
        private val instance: GlideEngine by lazy { GlideEngine() }
    }
}
