/*
 * Request-signing helpers: URL-safe Base64 of a string, and an HMAC-SHA256 keyed with the bytes of
 * APP_SECRET.
 */
package com.alreza.world.tool

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignUtils {
    // 签名密钥未随源码提供，占位
    const val APP_SECRET = "YOUR_APP_SECRET"

    fun urlEncodeBase64(data: String): String =
        Base64.encodeToString(data.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

    // HMAC-SHA256，小写十六进制
    fun hmacSHA256Encrypt(data: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(APP_SECRET.toByteArray(), "HmacSHA256"))
        // Output is 64 lowercase hex characters, two per byte of the 32-byte MAC.
        return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
