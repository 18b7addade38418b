/*
 * Decrypts an MSISDN string tagged with a [MCV] prefix, using two levels of AES keys. A primary
 * key from the native library decrypts the key.txt asset, and the resulting key then re-keys the
 * same cipher that decrypts the Base64 payload. Failures at each stage are logged rather than
 * thrown, so callers get an empty string when the prefix is missing or payload decryption throws.
 */
package com.pelridor.mahartv

import Decoder.BASE64Decoder
import android.content.res.AssetManager
import android.util.Log
import com.comviva.encryptdecrypt.PropertyLoader
import java.io.IOException
import java.io.InputStream
import java.util.logging.Logger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

object EncryptDecrypt {
    /**
     * Runs once when the object is first accessed, so the native primaryKey is bound before init
     * can call it.
     */
    init {
        System.loadLibrary("native-lib")
    }

    fun init(assets: AssetManager, encryptStr: String): String {
        var msisdn = encryptStr
        var result = ""
        Logger.getLogger("com.msisdnencode.logs")
        var cipher: Cipher? = null
        var cipher1: Cipher? = null
        try {
            val key1 = SecretKeySpec(primaryKey().toByteArray(), "AES")
            cipher = Cipher.getInstance("AES")
            cipher1 = Cipher.getInstance("AES")
            cipher!!.init(Cipher.DECRYPT_MODE, key1)
        } catch (e: Exception) {
            Log.e("asdf", "Error in initialising cipher:: $e")
        }
        try {
            val msisdnLength = "10".toInt()
            if (msisdnLength <= 0) {
                Log.e("asdf", "init: Invaled MSISDN_LENGTH.Add proper MSISDN_LENGTH in MSISDN_ENCODE.properties file and restart system")
            }
        } catch (e: NumberFormatException) {
            Log.e("asdf", "init: Error in Reading MSISDN_LENGTH from MSISDN_ENCODE.properties file: $e")
        }
        var inStream: InputStream? = null
        try {
            PropertyLoader.getValueForProperty("KEY_FILE")
            inStream = assets.open("key.txt")
            if (inStream != null) {
                // available() is taken as the whole file size and a single read fills the buffer;
                // an empty asset skips re-keying, which leaves cipher on the primary key.
                val buffer = ByteArray(inStream.available())
                if (buffer.size != 0) {
                    inStream.read(buffer)
                    // the key file holds the real key, encrypted with the native primary key
                    val keyFileCont = String(cipher!!.doFinal(buffer))
                    val key2 = SecretKeySpec(keyFileCont.toByteArray(), "AES")
                    cipher1?.init(Cipher.ENCRYPT_MODE, key2)
                    // Re-keying replaces the primary key, so the payload below is decrypted with
                    // the key from the file, not the native one.
                    cipher.init(Cipher.DECRYPT_MODE, key2)
                } else {
                    Log.e("asdf", "init: No Key is present in file")
                }
            }
        } catch (e: Exception) {
            Log.e("asdf", "init: Error in Reading and decrypting the key from MSISDN_ENCODE.properties file: $e")
            if (inStream != null) {
                try {
                    // The stream is nulled after closing here so the finally block does not close
                    // it a second time.
                    inStream.close()
                    inStream = null
                } catch (ex1: IOException) {
                    Log.e("asdf", "init: Error in closing Key File Stream $ex1")
                }
            }
        } finally {
            if (inStream != null) {
                try {
                    inStream.close()
                    inStream = null
                } catch (ex: IOException) {
                    Log.e("asdf", "init: Error in closing Key File Stream $ex")
                }
            }
        }
        if (encryptStr.length != 0 && encryptStr.startsWith("[MCV]")) {
            try {
                // Drops exactly the five characters of the [MCV] prefix before Base64 decoding the
                // rest.
                msisdn = encryptStr.substring(5, encryptStr.length)
                val decoder = BASE64Decoder()
                val enStr = decoder.decodeBuffer(msisdn)
                // On any decoding or decryption error, result keeps its initial empty value.
                result = cipher?.doFinal(enStr)?.let { String(it, Charsets.UTF_8) }.toString()
            } catch (e: Exception) {
                Log.e("asdf", "init: Error in decrypting MSISDN: $msisdn: $e")
            }
        } else {
            Log.e("asdf", "init: Encrypted MSIDN is invalid. Thus no decryption is done.")
        }
        Log.e("asdf", "init: result length ${result.length}")

        return result
    }

    private external fun primaryKey(): String
}
