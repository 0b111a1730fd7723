/*
 * Stores and reads values in the private SharedPreferences file "share_data"; reading a missing
 * key gives an empty string or 0.
 */
package com.alreza.world.tool

import android.content.Context
import android.content.SharedPreferences

object SPUtils {
    private const val FILE_NAME = "share_data"

    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun put(context: Context, key: String, value: Any) {
        val editor = sp(context).edit()
        // Only String and Long keep their type; Int, Boolean and others are saved as text, e.g. 5
        // as "5", so read them back with getString.
        when (value) {
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getString(context: Context, key: String): String = sp(context).getString(key, "") ?: ""

    fun getLong(context: Context, key: String): Long = sp(context).getLong(key, 0L)

    fun remove(context: Context, key: String) {
        sp(context).edit().remove(key).apply()
    }
}
