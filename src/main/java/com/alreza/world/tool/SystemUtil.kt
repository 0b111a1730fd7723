/*
 * Permission check through ContextCompat, and dp/px conversion using the display density.
 */
package com.alreza.world.tool

import android.content.Context
import androidx.core.content.ContextCompat

object SystemUtil {
    fun checkSelfPermissionCompat(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    /**
     * Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5 truncates to 28 px.
     */
    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    fun px2dp(context: Context, pxValue: Float): Int =
        (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
}
