/*
 * Turns a finished download into a playable file on a background thread. decryptVideo derives the
 * download's path and an .mp4 target beside it, then threadRead starts a thread that runs readFile
 * to copy the download, minus its leading bytes, into that target. An AES encryption of a string
 * built from the mission id is used only for its byte length, which is checked against zero before
 * the copy. After a full copy and a passing memory check, the source is deleted and the callback
 * fires on the worker thread.
 */
package com.pelridor.mahartv

import android.content.Context
import com.pelridor.mahartv.downloadmanager.CustomMission
import com.pelridor.mahartv.downloadmanager.DownloadHelper
import com.pelridor.mahartv.utils.Global
import com.pelridor.mahartv.utils.StorageUtils
import com.pelridor.mahartv.utils.debugLog
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class Decryption(val context: Context, val callback: DecryptionCallBack) {
    private val key = "1234567890123456"
    private val iv = "0000000000000000"
    private var downloadHelper: DownloadHelper? = null
    /**
     * Ciphertext length from encrypt; stays null if encryption throws.
     */
    private var keyLength: Int? = null
    private var movieFilePath: String? = null
    private var tempFile: File? = null
    fun decryptVideo(customMission: CustomMission) {
        downloadHelper = DownloadHelper(context)
        movieFilePath = customMission.savePath + "/" + customMission.saveName
        File(movieFilePath, customMission.saveName)
        tempFile = File(customMission.savePath, customMission.saveName + ".mp4")
        // For id 7 this string has 27 bytes, which CBC with PKCS5 padding rounds up to 32, so
        // keyLength becomes 32.
        val info = "MAHAR_VIDEO_" + customMission.id + "_MAHAR_VIDEO_" + customMission.id
        encrypt(key, iv, info)?.let { keyLength = it.size }
        threadRead()
    }

    private fun threadRead() {
        val runnable = Runnable {
            if (keyLength != 0) {
                try {
                    readFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        Thread(runnable).start()
    }

    private fun readFile() {
        var inputStream: FileInputStream? = null
        var out: FileOutputStream? = null
        var copied = false
        if (File(movieFilePath!!).exists()) {
            debugLog.l("Downloaded MovieExist::$movieFilePath")
        }else{
            debugLog.l("Downloaded NoExist::$movieFilePath")
        }
        try {
            inputStream = FileInputStream(File(movieFilePath!!))
            out = FileOutputStream(tempFile!!)
            // Copy buffer; each read returns up to 100240 bytes, and only the count actually read
            // is written.
            val c = ByteArray(100240)
            // the first 32 bytes of the downloaded file are dropped
            inputStream.skip(32)
            var read: Int
            while (inputStream.read(c, 0, 100240).also { read = it } != -1) {
                out.write(c, 0, read)
                // Set on every chunk so other code sees a write in progress; it is cleared below
                // only when the memory check passes.
                Global.hdFileWriting = true
            }
            copied = true
        } catch (fe: FileNotFoundException) {
            fe.printStackTrace()
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        } finally {
            inputStream?.close()
            out?.close()
            // If checkDeviceMemory returns false, the source is kept, the callback is not called
            // and hdFileWriting keeps its last value.
            if (StorageUtils.checkDeviceMemory()) {
                if (copied) {
                    // Deleting only after a full copy means a failed copy leaves the original
                    // download in place.
                    File(movieFilePath).delete()
                    callback.decryptionFinished()
                }
                Global.hdFileWriting = false
            }
        }
    }

    private fun encrypt(key: String, initVector: String, value: String): ByteArray? {
        try {
            val iv = IvParameterSpec(initVector.toByteArray(StandardCharsets.UTF_8))
            val skeySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
            return cipher.doFinal(value.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    internal interface DecryptionCallBack {
        fun decryptionFinished()
    }
}
