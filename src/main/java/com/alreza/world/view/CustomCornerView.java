/*
 * Paints a filled and optionally stroked rounded rectangle or circle, fitted inside the padding,
 * behind the children of a RelativeLayout, and drops touches that land outside that shape. The
 * constructor reads colors, stroke width and corner radii from XML attributes. Each size change
 * rebuilds the shape path and a matching hit-test region from the new size and padding.
 * dispatchDraw paints the shape in an offscreen layer before drawing children, and
 * dispatchTouchEvent tests the shared region.
 */
package com.alreza.world.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alreza.world.R;
import com.alreza.world.tool.ColorUtil;

public class CustomCornerView extends RelativeLayout {

    private Path mClipPath;
    private Paint mPaint;
    private Region mAreaRegion;
    /**
     * Holds x,y radius pairs for four corners, clockwise from top-left, the order
     * Path.addRoundRect reads them in.
     */
    private float radii[] = new float[8];

    private boolean mRoundAsCircle = false;

    private int mStrokeColor;
    private int mFillColor;
    private int mStrokeWidth;
    /**
     * Pixels by which the circle path's bounds are pushed past each side of the view.
     */
    private int mEdgeFix = 10;


    public CustomCornerView(Context context) {
        this(context, null);
    }

    public CustomCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.CustomCornerView);

            mRoundAsCircle = array.getBoolean(R.styleable.CustomCornerView_round_as_circle, false);
            mStrokeColor = array.getColor(R.styleable.CustomCornerView_stroke_color,
                    0);
            mFillColor = array.getColor(R.styleable.CustomCornerView_fill_color,
                    0);
            mStrokeWidth = array.getDimensionPixelSize(R.styleable.CustomCornerView_stroke_width,
                    0);

            // The shared radius is the fallback for any corner lacking its own attribute;
            // round_corner=8px with only top_left=16px gives radii {16,16,8,8,8,8,8,8}.
            int cornerRadius = array.getDimensionPixelSize(R.styleable.CustomCornerView_round_corner, 0);
            int topLeftRadius = array.getDimensionPixelSize(R.styleable.CustomCornerView_round_corner_top_left, cornerRadius);
            int topRightRadius = array.getDimensionPixelSize(R.styleable.CustomCornerView_round_corner_top_right, cornerRadius);
            int bottomRightRadius = array.getDimensionPixelSize(R.styleable.CustomCornerView_round_corner_bottom_right, cornerRadius);
            int bottomLeftRadius = array.getDimensionPixelSize(R.styleable.CustomCornerView_round_corner_bottom_left, cornerRadius);

            radii[0] = radii[1] = topLeftRadius;
            radii[2] = radii[3] = topRightRadius;
            radii[4] = radii[5] = bottomRightRadius;
            radii[6] = radii[7] = bottomLeftRadius;

            mClipPath = new Path();
            mAreaRegion = new Region();

            mPaint = new Paint();
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setAntiAlias(true);
        } finally {
            // The TypedArray is recycled even if reading an attribute throws.
            if (array != null) {
                array.recycle();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        RectF clipRect = new RectF();

        clipRect.left = getPaddingLeft();
        clipRect.top = getPaddingTop();
        clipRect.right = w - getPaddingRight();
        clipRect.bottom = h - getPaddingBottom();

        mClipPath.reset();
        if (mRoundAsCircle) {
            // The diameter is the shorter side of the padded rectangle; a 200x120 view without
            // padding gives radius 60 centered at (100,60).
            float minDiameter = (clipRect.width() >= clipRect.height()) ? clipRect.height() : clipRect.width();
            float radius = minDiameter / 2;
            // The center comes from the full size with integer division, so w=201 gives x=100.
            PointF centerPoint = new PointF(w / 2, h / 2);
            mClipPath.addCircle(centerPoint.x, centerPoint.y, radius, Path.Direction.CW);
            // extend the path bounds slightly past the view on both corners
            mClipPath.moveTo(-mEdgeFix, -mEdgeFix);
            mClipPath.moveTo(w + mEdgeFix, h + mEdgeFix);
        } else {
            mClipPath.addRoundRect(clipRect, radii, Path.Direction.CW);
        }

        // Clipping to the padded rectangle keeps only shape pixels inside it; until the first size
        // change the region is empty and every touch is refused.
        Region clip = new Region((int) clipRect.left, (int) clipRect.top, (int) clipRect.right, (int) clipRect.bottom);
        mAreaRegion.setPath(mClipPath, clip);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // matrix | clip | alpha layer | full color layer | clip to layer
        int saveFlags = Canvas.ALL_SAVE_FLAG;
        // The offscreen layer confines the DST_IN pass below to pixels this view drew, leaving
        // what is already on the canvas untouched.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null, saveFlags);

        //draw the background color
        mPaint.setColor(mFillColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mClipPath, mPaint);

        if (mStrokeWidth > 0) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

            //draw stroke color
            mPaint.setStrokeWidth(mStrokeWidth * 2);
            mPaint.setColor(mStrokeColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mClipPath, mPaint);

            // DST_IN keeps layer pixels only where the filled shape covers, cutting away the
            // stroke half outside the path.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mPaint.setColor(mStrokeColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(mClipPath, mPaint);

        }
        // Restoring composites the layer onto the canvas; children are drawn afterward, on top and
        // not clipped by the shape.
        canvas.restore();
        super.dispatchDraw(canvas);
    }


    public void setFillColor(int fillColor) {
        // The argument is a color resource id, resolved through ContextCompat, not an ARGB value.
        this.mFillColor = ContextCompat.getColor(getContext(), fillColor);
        this.requestLayout();
        this.invalidate();
    }

    public void setFillColor(String fillColor) {
        // The string is turned into a color by ColorUtil.
        this.mFillColor = ColorUtil.parseColor(fillColor);
        this.requestLayout();
        this.invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = ContextCompat.getColor(getContext(), strokeColor);
        this.requestLayout();
        this.invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.mStrokeWidth = strokeWidth;
        this.requestLayout();
    }

    public void configView(int strokeColor, int fillColor, int strokeWidth) {
        // A fresh Paint drops any xfermode left from earlier draws; colors are resource ids, width
        // is in pixels.
        mPaint = new Paint();
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setAntiAlias(true);


        this.mFillColor = ContextCompat.getColor(getContext(), fillColor);
        this.mStrokeColor = ContextCompat.getColor(getContext(), strokeColor);
        this.mStrokeWidth = strokeWidth;
        this.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Coordinates are truncated to int; a touch outside the shape returns false, so neither
        // this view nor its children receive it.
        if (!mAreaRegion.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }

        return super.dispatchTouchEvent(event);
    }
}
