/*
 * Retrofit interface that posts app-open and unique app-open JSON bodies to the log host and
 * returns RxJava Observables of the raw response body. The one-argument create() builds the host
 * from NetworkModule.server() plus app_logs/, and the two-argument form accepts any HttpUrl.
 */
package com.pelridor.mahartv.utils.network

import android.content.Context
import com.pelridor.mahartv.injection.module.NetworkModule
import com.pelridor.mahartv.network.Constant
import io.reactivex.Observable
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * App-open statistics, sent to the log host.
 */
interface LogApi {

    /**
     * Callers build the RequestBody themselves; the Gson converter is not used for these outgoing
     * bodies.
     */
    @Headers("Content-Type: application/json")
    @POST("app_open")
    fun sendAppOpen(@Body body: RequestBody): Observable<ResponseBody>

    @Headers("Content-Type: application/json")
    @POST("unique_app_open")
    fun sendUniqueAppOpen(@Body body: RequestBody): Observable<ResponseBody>

    companion object {
        fun create(context: Context): LogApi =
            create(httpUrl = HttpUrl.parse(NetworkModule.server() + "app_logs/")!!, context = context)

        fun create(httpUrl: HttpUrl, context: Context): LogApi {
            // A client of its own, separate from NetworkModule's, with the same connect and read
            // timeout but none of that client's interceptors.
            val client = OkHttpClient.Builder()
                    .connectTimeout(Constant.API_SOCKET_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(Constant.API_SOCKET_TIME_OUT, TimeUnit.SECONDS)
                    .build()

            val retrofit = Retrofit.Builder()
                    .baseUrl(httpUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            return retrofit.create(LogApi::class.java)
        }
    }
}
