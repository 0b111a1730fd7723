/*
 * Fragment that shows one remote image in a PhotoView, with an animated loading indicator that
 * stays visible until Glide succeeds or fails. setUrl stores the URL in the arguments under "url".
 * initView runs from onViewCreated, after onCreateView has bound the views, and reads that URL
 * back to start the load. onPause also stops and hides the indicator.
 */
package com.alreza.world.view.image

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alreza.world.R

class PhotoDetailFragment : Fragment() {
    private var url: String = ""
    private lateinit var rootView: View
    private lateinit var mPhotoView: PhotoView
    private lateinit var ivLoading: ImageView
    private var animDrawable: AnimationDrawable? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.photo_detail_item, container, false)
        mPhotoView = rootView.findViewById(R.id.mPhotoView)
        ivLoading = rootView.findViewById(R.id.ivLoading)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Reading from the arguments lets the URL survive when the system recreates the fragment
        // and restores only its arguments. With no arguments, the field's current value is kept.
        url = arguments?.getString("url") ?: url
        ivLoading.visibility = View.VISIBLE
        // The cast throws if ivLoading's background is not an AnimationDrawable.
        animDrawable = ivLoading.background as AnimationDrawable
        animDrawable?.start()
        Glide.with(mPhotoView.context).load(url).addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                animDrawable?.stop()
                ivLoading.visibility = View.GONE
                // Returning false lets Glide go on to update the target itself.
                return false
            }
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                animDrawable?.stop()
                ivLoading.visibility = View.GONE
                return false
            }
        }).into(mPhotoView)
    }

    override fun onPause() {
        super.onPause()
        animDrawable?.stop()
        ivLoading.visibility = View.GONE
    }

    fun setUrl(url: String) {
        this.url = url
        arguments = Bundle().apply { putString("url", url) }
    }

}
