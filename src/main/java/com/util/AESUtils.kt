package com.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES over text: mode 1 (Cipher.ENCRYPT_MODE) gives Base64 text, mode 2 (Cipher.DECRYPT_MODE)
 * reads it back.
 */
object AESUtils {

    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    fun encrypt(text: String?, key: String, mode: Int): String {
        val bytes = cipher(key, mode).doFinal(text.orEmpty().toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun decrypt(text: String?, key: String, mode: Int): String {
        val bytes = Base64.decode(text.orEmpty(), Base64.NO_WRAP)
        return String(cipher(key, mode).doFinal(bytes), Charsets.UTF_8)
    }

    // The AES-128 key is the first 16 bytes of the SHA-256 digest of the key string.
    private fun cipher(key: String, mode: Int): Cipher {
        val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(mode, SecretKeySpec(digest.copyOf(16), "AES"))
        }
    }
}
