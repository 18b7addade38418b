/*
 * Builds a Retrofit client that POSTs a caller-supplied body to create_v2, under a base URL taken
 * from NetworkModule.serverUrl, and hands back the raw response body through an RxJava Observable.
 * create configures OkHttp the same way as the token check client but with its own companion
 * dispatcher. Only one request is in flight at a time, and the network interceptor waits four
 * seconds before each send, so queued calls run in order at least four seconds apart.
 */
package com.pelridor.mahartv.utils.network

import android.content.Context
import android.os.SystemClock
import com.pelridor.mahartv.injection.module.NetworkModule
import com.pelridor.mahartv.network.Constant
import io.reactivex.Observable
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.net.Proxy
import java.util.concurrent.TimeUnit

interface NetworkApi {

    /**
     * Retrofit passes RequestBody and ResponseBody through unchanged, so the Gson converter takes
     * no part here. The caller must build the JSON body and read the reply itself.
     */
    @Headers("Content-Type: application/json")
    @POST("create_v2")
    fun userJourney(
            @Body body: RequestBody,
    ): Observable<ResponseBody>


    companion object {
        var dispatcher = Dispatcher()
        private val interceptor = Interceptor { chain ->
            SystemClock.sleep(4000L) // 4 seconds delay interval controller
            chain.proceed(chain.request())
        }
        fun create(context: Context): NetworkApi = create(httpUrl = HttpUrl.parse(NetworkModule.serverUrl("app_logs/", "http://203.0.113.10/app_logs/"))!!, context = context)


        fun create(httpUrl: HttpUrl, context: Context): NetworkApi {

            // This touches the companion's single dispatcher, which all clients from create share.
            dispatcher.maxRequests = 1
            val client = OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .addNetworkInterceptor(interceptor)
                    .dispatcher(dispatcher)
                    .connectTimeout(Constant.API_SOCKET_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(Constant.API_SOCKET_TIME_OUT, TimeUnit.SECONDS)
                    .build()

            val retrofit = Retrofit.Builder()
                    .baseUrl(httpUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            return retrofit.create(NetworkApi::class.java)
        }
    }
}
