/*
 * Computes keyed HMAC signatures of a text and returns them as lowercase hex. hashMac uses
 * HmacSHA256 and hashMacsha1 uses HmacSHA1, and both encode the key and the text as UTF-8, run a
 * single Mac pass and pass the raw bytes to toHexString. A missing algorithm or a rejected key is
 * rethrown as SignatureException, so callers only need to catch that one type.
 */
package com.pelridor.mahartv.utils

import android.util.Log
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.util.Formatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object MyHashMac {

    private const val HASH_ALGORITHM = "HmacSHA256"
    private const val HASH_ALGORITHM_SHA1 = "HmacSHA1"

    @Throws(SignatureException::class)
    fun hashMac(text: String, secretKey: String): String {
        try {
            // The key's UTF-8 bytes become the MAC key as they are; an empty secretKey makes
            // SecretKeySpec throw IllegalArgumentException, which is not caught here.
            val hash = SecretKeySpec(secretKey.toByteArray(charset("UTF-8")), HASH_ALGORITHM)

            val mac = Mac.getInstance(hash.algorithm)
            mac.init(hash)

            // An HmacSHA256 result is 32 bytes, which becomes 64 hex characters.
            val bytes = mac.doFinal(text.toByteArray(charset("UTF-8")))

            return toHexString(bytes)
        } catch (e: NoSuchAlgorithmException) {
            throw SignatureException("error building signature, no such algorithm in device $HASH_ALGORITHM")
        } catch (e: InvalidKeyException) {
            Log.e("mylog", "invalid key $e")
            throw SignatureException("error building signature, invalid key $HASH_ALGORITHM")
        }


    }

    @Throws(SignatureException::class)
    fun hashMacsha1(text: String, secretKey: String): String {
        try {
            val hash = SecretKeySpec(secretKey.toByteArray(charset("UTF-8")), HASH_ALGORITHM_SHA1)

            val mac = Mac.getInstance(hash.algorithm)
            mac.init(hash)

            // An HmacSHA1 result is 20 bytes, which becomes 40 hex characters.
            val bytes = mac.doFinal(text.toByteArray(charset("UTF-8")))

            return toHexString(bytes)
        } catch (e: NoSuchAlgorithmException) {
            throw SignatureException("error building signature, no such algorithm in device $HASH_ALGORITHM_SHA1")
        } catch (e: InvalidKeyException) {
            Log.e("mylog", "invalid key $e")
            throw SignatureException("error building signature, invalid key $HASH_ALGORITHM_SHA1")
        }


    }

    private fun toHexString(bytes: ByteArray): String {
        // The buffer is sized for two characters per byte.
        val formatter = Formatter(StringBuilder(bytes.size * 2))

        for (b in bytes) {
            // Each byte becomes exactly two digits with a leading zero, and negative bytes print
            // as their unsigned value, so 10 gives "0a" and -1 gives "ff".
            formatter.format("%02x", b)
        }

        return formatter.toString()
    }
}
