/*
 * Single-method callback receiving an ImageView and two float coordinates through onPhotoTap.
 */
package com.alreza.world.view.image

import android.widget.ImageView

interface OnPhotoTapListener {
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}
