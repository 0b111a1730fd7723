/*
 * Provides the React Native "ImgShape" view, whose two image props, shapeImg and tagImg, each
 * follow the same path. The source map is resolved through ImgConverter, and the view is recorded
 * under the string form of its GlideUrl. The image is then loaded with Glide into a CustomTarget,
 * which passes the drawable to the view's matching setter. Loads only happen after
 * createViewInstance has obtained a RequestManager from a live Activity. onDropViewInstance undoes
 * the URL bookkeeping for the view.
 */
package com.alreza.world.module.view.imgshape

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

import java.util.WeakHashMap

class ImgShapeManager : SimpleViewManager<ImgShapeView>() {

    /**
     * Shared by all views of this manager and reassigned on each createViewInstance whose context
     * is usable. While it is null, the prop setters still record the URL but start no load.
     */
    private var requestManager: RequestManager? = null
    /**
     * Maps a URL string to the views showing it. A key's list is created for its first view and
     * dropped in onDropViewInstance once it becomes empty.
     */
    private val viewsForUrls: MutableMap<String, MutableList<ImgShapeView>> = WeakHashMap()

    override fun getName(): String = "ImgShape"

    /**
     * Both branches build the same view; the check only decides whether requestManager is
     * refreshed from this context.
     */
    override fun createViewInstance(reactContext: ThemedReactContext): ImgShapeView {
      return if (isValidContextForGlide(reactContext)) {
          requestManager = Glide.with(reactContext)
          ImgShapeView(reactContext)
        } else {
          ImgShapeView(reactContext)
        }
    }

    @ReactProp(name = "shapeImg")
    fun setShapeImg(view: ImgShapeView, source: ReadableMap) {
        val imageSource = ImgConverter.getImageSource(view.context, source)
        val glideUrl = imageSource.glideUrl
        // Overwritten by whichever prop is set last, so onDropViewInstance unregisters the view
        // only under that URL.
        view.glideUrl = glideUrl
        clearView(view)
        val glideUrlKey = glideUrl.toStringUrl()
        var viewsForSameUrl = viewsForUrls[glideUrlKey]
        // The contains check keeps a view from being listed twice when the same prop is set again
        // with the same URL.
        if (viewsForSameUrl != null && viewsForSameUrl.contains(view).not()) {
            viewsForSameUrl.add(view)
        } else if (viewsForSameUrl == null) {
            viewsForSameUrl = mutableListOf(view)
            viewsForUrls[glideUrlKey] = viewsForSameUrl
        }
        val context = view.context as ThemedReactContext
        requestManager?.run {
            val builder = load(imageSource.sourceForLoad)
                ?.apply(ImgConverter.getOptions(context, imageSource, source))
                ?: return
            // The no-argument CustomTarget asks Glide for the original image size; the view does
            // its own scaling when it draws.
            builder.into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    view.setShapeBitmap(resource)

                }
                // Left empty, so a cleared load does not remove the bitmap already handed to the
                // view.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    @ReactProp(name = "tagImg")
    fun setTagImg(view: ImgShapeView, source: ReadableMap) {
        val imageSource = ImgConverter.getImageSource(view.context, source)
        val glideUrl = imageSource.glideUrl
        view.glideUrl = glideUrl
        clearView(view)
        val glideUrlKey = glideUrl.toStringUrl()
        var viewsForSameUrl = viewsForUrls[glideUrlKey]
        if (viewsForSameUrl != null && viewsForSameUrl.contains(view).not()) {
            viewsForSameUrl.add(view)
        } else if (viewsForSameUrl == null) {
            viewsForSameUrl = mutableListOf(view)
            viewsForUrls[glideUrlKey] = viewsForSameUrl
        }
        val context = view.context as ThemedReactContext
        requestManager?.run {
            val builder = load(imageSource.sourceForLoad)
                ?.apply(ImgConverter.getOptions(context, imageSource, source))
                ?: return
            builder.into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    view.setTagBitmap(resource)
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    override fun onDropViewInstance(view: ImgShapeView) {
        // Cancels any Glide request stored on the view before its URL entry is removed, so a late
        // result has no target registered here.
        clearView(view)
        if (view.glideUrl != null) {
            val viewsForSameUrl = viewsForUrls[view.glideUrl?.toStringUrl()]
            if (viewsForSameUrl != null) {
                viewsForSameUrl.remove(view)
                if (viewsForSameUrl.size == 0) {
                    viewsForUrls.remove(view.glideUrl?.toStringUrl())
                }
            }
        }
        super.onDropViewInstance(view)
    }

    /**
     * Acts only when the view's tag holds a Glide Request, which is where Glide keeps the request
     * for a view it loads into.
     */
    private fun clearView(view: ImgShapeView?) {
        if (
            requestManager != null &&
            view != null &&
            view.tag != null &&
            view.tag is Request
        ) {
            requestManager!!.clear(view)
        }
    }

    /**
     * Returns false when no Activity can be found, and also when the Activity is destroyed or
     * finishing.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        val activity = getActivityFromContext(context) ?: return false
        return !isActivityDestroyed(activity)
    }

    /**
     * Unwraps at most two baseContext levels of a ThemedReactContext; anything deeper, or any
     * other context type, yields null.
     */
    private fun getActivityFromContext(context: Context?): Activity? {
        // Unwrap the context
        if (context is Activity) {
            return context
        }
        if (context is ThemedReactContext) {
            var newContext = context.baseContext
            if (newContext is Activity) {
                return newContext
            }
            if (newContext is ContextWrapper) {
                newContext = newContext.baseContext
                if (newContext is Activity) {
                    return newContext
                }
            }
        }
        return null
    }

    private fun isActivityDestroyed(activity: Activity): Boolean {
        return activity.isDestroyed || activity.isFinishing
    }

}
