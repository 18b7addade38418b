/*
 * Probes a URL with a HEAD request on a background thread, then reports on the main thread through
 * Checking.url whether the server answered exactly 200.
 */
package com.pelridor.mahartv.utils.ui

import android.content.Context
import android.os.AsyncTask
import java.net.HttpURLConnection
import java.net.URL

class UrlChecking(val context: Context, val check: Checking) : AsyncTask<String, Void, Boolean>() {


    override fun onPreExecute() {}

    override fun doInBackground(vararg params: String): Boolean? {
        var con: HttpURLConnection? = null
        try {
            // This setting is static for HttpURLConnection, so redirects count as failure here and
            // stay off for later connections in the process.
            HttpURLConnection.setFollowRedirects(false)

            con = URL(params[0]).openConnection() as HttpURLConnection
            con.requestMethod = "HEAD"
            val responseCode: Int = con.getResponseCode()
            System.out.println("$responseCode")
            return con.getResponseCode() == HttpURLConnection.HTTP_OK
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        } finally {
            con?.disconnect()
        }
    }


    override fun onPostExecute(result: Boolean) {
        check.url(result)
    }


    interface Checking {
        fun url(b: Boolean)
    }
}
