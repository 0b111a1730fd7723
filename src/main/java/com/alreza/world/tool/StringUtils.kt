/*
 * isEmpty treats null and zero length as empty; UUID returns a random 36-character UUID string.
 */
package com.alreza.world.tool

import java.util.UUID

object StringUtils {
    fun isEmpty(str: CharSequence?): Boolean = str == null || str.isEmpty()

    fun UUID(): String = UUID.randomUUID().toString()
}
