package com.alreza.world.view.image

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

 /**
 *   Bug-1：
 *   java.lang.ArrayIndexOutOfBoundsException: pointerIndex out of range
 * Bug-2：
 *   java.lang.IllegalArgumentException: pointerIndex out of range
 */

class HackyViewPager : ViewPager {
    constructor(context: Context?) : super(context!!) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
    }

    /**
     * 捕获 pointerIndex out of range 异常，出现时不拦截事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return false
    }
}
