/*
 * Draws a tag image clipped to the opaque pixels of a shape image. The manager supplies both
 * images through setShapeBitmap and setTagBitmap, which store a Bitmap and its size and then
 * invalidate. onMeasure records the view size. Each onDraw scales both bitmaps to cover that size
 * and composites them into a fresh bitmap, with the shape drawn first and the tag drawn over it in
 * SRC_IN mode.
 */
package com.alreza.world.module.view.imgshape

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.load.model.GlideUrl

import kotlin.math.max

class ImgShapeView(context: Context) :
    AppCompatImageView(context) {

    /**
     * The tag bitmap, drawn second and kept only where the shape is opaque.
     */
    private var mBitmap: Bitmap? = null
    private var backgroundBitmap: Bitmap? = null

    /**
     * Offsets that centre an oversized tag in the view; they stay 0 unless scaling makes the tag
     * larger than the view.
     */
    private var tagLeft = 0f

    private var tagTop = 0f

    /**
     * Sizes captured when the bitmap is set, before any scaling in onDraw.
     */
    private var shapeBitW = 0

    private var shapeBitH = 0

    private var tagBitW = 0

    private var tagBitH = 0

    private var viewWidth = 0

    private var viewHeight = 0

    var glideUrl: GlideUrl? = null

    /**
     * backgroundBitmap!! throws if getBitmapFromDrawable returned null.
     */
    fun setShapeBitmap(bm: Drawable) {
        backgroundBitmap = getBitmapFromDrawable(bm)
        shapeBitW = backgroundBitmap!!.width
        shapeBitH = backgroundBitmap!!.height
        invalidate()
    }

    fun setTagBitmap(bm: Drawable) {
        mBitmap = getBitmapFromDrawable(bm)
        tagBitW = mBitmap!!.width
        tagBitH = mBitmap!!.height
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //获取view的宽高
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        if (mBitmap == null || backgroundBitmap == null) {
            return
        }
        // Uses the larger scale factor so the shape covers the view. Example: view 200x100 with
        // shape 100x100 gives max(2.0, 1.0) = 2, so the shape becomes 200x200.
        if ((viewWidth != shapeBitW || viewHeight != shapeBitH) && shapeBitW != 0) {
            //当自定义view尺寸调整后，重新调整背景bitmap
            val scale = max((viewWidth * 1.0f / shapeBitW), (viewHeight * 1.0f / shapeBitH))
            backgroundBitmap = Bitmap.createScaledBitmap(
                backgroundBitmap!!,
                (shapeBitW * scale).toInt(),
                (shapeBitH * scale).toInt(),
                true
            )
        }
        if ((viewWidth != tagBitW || viewHeight != tagBitH) && tagBitW != 0) {
            //当自定义view尺寸调整后，重新调整标签bitmap和绘制位置
            val scale = max((viewWidth * 1.0f / tagBitW), (viewHeight * 1.0f / tagBitH))
            val scaledW = tagBitW * scale
            val scaledH = tagBitH * scale
            mBitmap = Bitmap.createScaledBitmap(mBitmap!!, scaledW.toInt(), scaledH.toInt(), true)
            if (scaledW > viewWidth) {
                tagLeft = -(scaledW - viewWidth) / 2
            }
            if (scaledH > viewHeight) {
                tagTop = -(scaledH - viewHeight) / 2
            }
        }
        val image = createImage()
        canvas.drawBitmap(image, 0F, 0F, null)
    }

    private fun createImage(): Bitmap {
        val paint = Paint().apply {
            isAntiAlias = true
        }
        // ARGB_8888 keeps an alpha channel, and SRC_IN needs it to mask the tag.
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(backgroundBitmap!!, 0F, 0F, paint)
        // SRC_IN keeps tag pixels only where the already drawn shape has alpha, scaled by that
        // alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(mBitmap!!, tagLeft, tagTop, paint)
        return bitmap
    }

    private fun getBitmapFromDrawable(drawable: Drawable?): Bitmap? {
        // Resets the scale type each time a drawable is converted.
        super.setScaleType(ScaleType.FIT_CENTER)
        if (drawable == null) {
            return null
        }
        // A BitmapDrawable's own bitmap is used directly; any other drawable is drawn into a new
        // bitmap at its intrinsic size.
        val bitmap: Bitmap? = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            try {
                val canvas = Canvas()
                val b =
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                canvas.setBitmap(b)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                b
            } catch (e: OutOfMemoryError) {
                null
            }
        }
        return bitmap
    }

}
