/*
 * Hashes the string's UTF-8 bytes and prints each byte as two hex digits; null if MD5 is
 * unavailable.
 */
package com.alreza.world.tool

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Util {
    // 32 位小写 MD5
    fun md5(string: String): String? = try {
        MessageDigest.getInstance("MD5").digest(string.toByteArray()).joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}
