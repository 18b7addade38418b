/*
 * OkHttp interceptor type for connectivity checks, so implementations can be injected through it.
 */
package com.pelridor.mahartv.network

import okhttp3.Interceptor

interface ConnectivityInterceptor : Interceptor
