/*
 * Throwable exception carrying a mutable numeric code and message text.
 */
package com.alreza.world.net

data class ErrorObject(var code: Int, var msg: String) : Exception()
