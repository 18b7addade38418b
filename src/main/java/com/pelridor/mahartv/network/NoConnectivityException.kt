/*
 * IOException thrown by the connectivity interceptor when no network is available, so Retrofit
 * delivers it to a call's onFailure.
 */
package com.pelridor.mahartv.network

import java.io.IOException

class NoConnectivityException : IOException()
