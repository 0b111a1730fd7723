/*
 * Generic response holder: an integer code, a message and nullable data of type T.
 */
package com.alreza.world.data

data class BaseApiBean<T>(val code: Int = 0, val msg: String = "", val data: T? = null)
