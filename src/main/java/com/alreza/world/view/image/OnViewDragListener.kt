/*
 * Single-method callback interface receiving a pair of float deltas through onDrag.
 */
package com.alreza.world.view.image

interface OnViewDragListener {
    fun onDrag(dx: Float, dy: Float)
}
