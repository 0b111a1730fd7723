/*
 * Time helpers: now in epoch milliseconds, a same-day check and a ratio.
 */
package com.alreza.world.tool

import java.util.Calendar

object TimeUtil {
    val milliSecond: Long
        get() = System.currentTimeMillis()

    // time 与当前时间是否同一天（同一天内不再提示）
    fun getTimeStr(time: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * A total of 0 gives Infinity, or NaN when current is also 0.
     */
    fun divisionNumber(current: Long, total: Long): Double = current.toDouble() / total
}
