/*
 * This background task sends a HEAD request to the URL given as the first execute argument and
 * reports on the main thread whether the server answered 200 OK.
 */
package com.pelridor.mahartv.utils

import android.content.Context
import android.os.AsyncTask
import java.net.HttpURLConnection
import java.net.URL

class UrlChecking(val context: Context, val check: UrlChecking.Checking) : AsyncTask<String, Void, Boolean>() {
    override fun onPreExecute() {
    }

    override fun doInBackground(vararg params: String): Boolean {

        var con: HttpURLConnection? = null
        try {

            // setFollowRedirects is static, so it applies to every HttpURLConnection created
            // afterwards in the process. A 301 or 302 therefore yields false instead of the
            // redirect target's status.
            HttpURLConnection.setFollowRedirects(false)
            con = URL(params[0]).openConnection() as HttpURLConnection
            con!!.requestMethod = "HEAD"
            val u = con!!.responseCode
            System.out.println(u)
            return con!!.responseCode == HttpURLConnection.HTTP_OK


        } catch (e: Exception) {
            e.printStackTrace()

            // Any exception, such as a malformed URL or no connection, is reported as false.
            return false
        } finally {
            con?.disconnect()
        }

    }

    override fun onPostExecute(result: Boolean) {

        check.checkUrl(result)
    }


    interface Checking {
        fun checkUrl(b: Boolean)
    }

}
