/*
 * RSA-encrypts a string with the Base64 X.509 public key in Constant.PUBLIC_KEY, returning Base64
 * without line breaks.
 */
package com.alreza.world.tool

import android.util.Base64
import com.alreza.world.constant.Constant
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtils {
    // 公钥加密，与 Java 端默认填充一致（RSA/ECB/PKCS1Padding）
    fun pubEncryptedDataOnJava(data: String): String {
        val keySpec = X509EncodedKeySpec(Base64.decode(Constant.PUBLIC_KEY, Base64.DEFAULT))
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // Padding limits plaintext to key bytes minus 11, e.g. 245 bytes for a 2048-bit key;
        // longer input makes doFinal throw.
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
    }
}
