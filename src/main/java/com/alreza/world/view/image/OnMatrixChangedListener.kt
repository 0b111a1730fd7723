/*
 * Single-method callback interface whose implementers receive a RectF through onMatrixChanged.
 */
package com.alreza.world.view.image

import android.graphics.RectF

interface OnMatrixChangedListener {
    fun onMatrixChanged(rect: RectF)
}
