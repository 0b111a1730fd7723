/*
 * Static wrapper over Color.parseColor; an unparsable string throws IllegalArgumentException.
 */
package com.alreza.world.tool

import android.graphics.Color

object ColorUtil {
    @JvmStatic
    fun parseColor(color: String): Int = Color.parseColor(color)
}
