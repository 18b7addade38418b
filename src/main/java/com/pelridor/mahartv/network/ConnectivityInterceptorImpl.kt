/*
 * OkHttp interceptor that stops each request with NoConnectivityException when NetworkUtil reports
 * no network, and otherwise passes the request on unchanged.
 */
package com.pelridor.mahartv.network

import android.content.Context

import com.pelridor.mahartv.utils.NetworkUtil

import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptorImpl(
    context: Context
) : ConnectivityInterceptor {

    /**
     * Holding the application context keeps the interceptor from retaining an activity.
     */
    private val appContext = context.applicationContext

    @Throws(NoConnectivityException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!NetworkUtil.isNetworkConnected(appContext)) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }
}
