/*
 * Single-method callback receiving a View and two float coordinates through onViewTap.
 */
package com.alreza.world.view.image

import android.view.View

interface OnViewTapListener {
    fun onViewTap(view: View, x: Float, y: Float)
}
