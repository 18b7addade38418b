/*
 * Builds a Retrofit client for one JSON GET endpoint that takes a token query parameter and emits
 * the parsed AnadaUser through an RxJava Observable. Callers get an instance from create, which
 * wires OkHttp with a dispatcher limited to one request at a time and a network interceptor that
 * waits four seconds before sending each request. Calls made through clients from create therefore
 * run one after another, each at least four seconds apart.
 */
package com.pelridor.mahartv.utils.network

import android.content.Context
import android.os.SystemClock
import com.pelridor.mahartv.data.model.response.AnadaUser
import com.pelridor.mahartv.injection.module.NetworkModule
import com.pelridor.mahartv.network.Constant
import io.reactivex.Observable
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import java.net.Proxy
import java.util.concurrent.TimeUnit

interface HttpApi {

    @GET("anada_msisdn")
    @Headers("Content-Type: application/json")
    fun checkAnadaNetwork(
        @Query("token") token: String
    ): Observable<AnadaUser>


    companion object {
        // One dispatcher lives in the companion, so every client built by create queues its calls
        // on it.
        var dispatcher = Dispatcher()
        private val interceptor = Interceptor { chain ->
            SystemClock.sleep(4000L) // 4 seconds delay interval controller
            chain.proceed(chain.request())
        }
        // HttpUrl.parse returns null for a malformed base URL, and the !! then throws.
        fun create(context: Context): HttpApi = create(httpUrl = HttpUrl.parse(NetworkModule.baseUrl())!!, context = context)


        fun create(httpUrl: HttpUrl, context: Context): HttpApi {

            // The limit is set again on each create call, and it applies to the shared dispatcher.
            dispatcher.maxRequests = 1

            val client = OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .addNetworkInterceptor(interceptor)
                    .connectTimeout(Constant.API_SOCKET_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(Constant.API_SOCKET_TIME_OUT, TimeUnit.SECONDS)
                    .dispatcher(dispatcher)
                    .build()

            val retrofit = Retrofit.Builder()
                    .baseUrl(httpUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

            return retrofit.create(HttpApi::class.java)
        }
    }
}
