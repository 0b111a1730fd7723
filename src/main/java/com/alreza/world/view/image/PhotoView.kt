/*
 * Zoomable ImageView: baseMatrix fits the drawable centred in the view, suppMatrix collects pinch,
 * drag and double-tap changes, and applyMatrix combines them into drawMatrix, clamps it to the
 * view and sets it as imageMatrix. A new drawable or size refits and clears the zoom, and zoom
 * stays between 1 and 3 times the fitted size.
 */
package com.alreza.world.view.image

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * 可缩放图片：双指缩放、双击缩放、放大后拖动（通过 imageMatrix 实现）
 */
class PhotoView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val rect = RectF()
    private val values = FloatArray(9)

    /**
     * Reads the X scale of suppMatrix, so 1 means fitted; only scales and translations are posted,
     * so X and Y scale stay equal.
     */
    private val scale: Float
        get() {
            suppMatrix.getValues(values)
            return values[Matrix.MSCALE_X]
        }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The target scale is clamped and turned back into a step: at 2.5 with scaleFactor
            // 1.4, 3.5 clamps to 3, so the step is 1.2.
            val factor = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / scale
            suppMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Scroll distances are previous minus current position, so they are negated to move
            // the image with the finger.
            suppMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Below 2 it zooms to 2 around the tap, otherwise back to 1; from 3 the step is 1/3.
            val factor = (if (scale < MID_SCALE) MID_SCALE else MIN_SCALE) / scale
            suppMatrix.postScale(factor, factor, e.x, e.y)
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        resetMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetMatrix()
    }

    // 图片居中适配视图
    private fun resetMatrix() {
        val d = drawable ?: return
        // Waits until the view is laid out and the drawable has an intrinsic size; colour
        // drawables report -1 and are skipped.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER
        )
        suppMatrix.reset()
        applyMatrix()
    }

    // 限制图片不离开视图边界后应用矩阵
    private fun applyMatrix() {
        val d = drawable ?: return
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        rect.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        val dx = bound(rect.left, rect.right, width.toFloat())
        val dy = bound(rect.top, rect.bottom, height.toFloat())
        // The correction also goes into suppMatrix, so the clamped position carries into the next
        // gesture.
        suppMatrix.postTranslate(dx, dy)
        drawMatrix.postTranslate(dx, dy)
        imageMatrix = drawMatrix
    }

    private fun bound(start: Float, end: Float, size: Float): Float = when {
        // Smaller than the view: centre it, e.g. size 1080 and image 100..900 give 40, moving it
        // to 140..940. Otherwise close a gap at either edge, e.g. start 50 gives -50.
        end - start <= size -> (size - (end - start)) / 2 - start
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        // 放大时自己处理拖动，否则交给 ViewPager 翻页
        parent?.requestDisallowInterceptTouchEvent(scale > MIN_SCALE || event.pointerCount > 1)
        return true
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MID_SCALE = 2f
        private const val MAX_SCALE = 3f
    }
}
