/*
 * This background task downloads the text at the URL given as the first execute argument and hands
 * it to the VideoQualityChecking listener on the main thread. If anything fails, the exception is
 * logged and whatever was read so far is delivered instead, which may be an empty string. The
 * listener therefore always receives a non-null string.
 */
package com.pelridor.mahartv.utils

import android.content.Context
import android.os.AsyncTask
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class StreamingQualityUtils(val context: Context,val videoQualityChecking: StreamingQualityUtils.VideoQualityChecking) : AsyncTask<String, Void, String>() {
    override fun doInBackground(vararg params: String?): String? {

        var strStream = ""
        var urlConnection: HttpURLConnection? = null
        var isw: InputStreamReader? = null
        try {

            val url = URL(params[0])
            urlConnection = url.openConnection() as HttpURLConnection
            val `in` = urlConnection.inputStream
            isw = InputStreamReader(`in`)

            // The stream is read one character at a time, appending the current character while
            // the next is fetched, until read returns -1. The reader decodes using the platform
            // default charset.
            var current = isw.read()
            while (current != -1) {
                val data = isw.read()
                strStream += current.toChar()
                current = data
            }

            debugLog.l("StrStream:::$strStream")

        } catch (e: Exception) {
            e.printStackTrace()
            debugLog.l("ExceptionUrl:::" + e.localizedMessage)
            debugLog.l("ExceptionUrl:::" + params[0])
        } finally {
            try {
                isw?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            urlConnection?.disconnect()
        }

        return strStream
    }

    override fun onPostExecute(result: String?) {

        videoQualityChecking.getVideoQuality(result!!)
    }

    override fun onPreExecute() {

    }

    interface VideoQualityChecking {
        fun getVideoQuality(videoQualtiy : String?)
    }

}
