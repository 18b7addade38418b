/*
 * Retrofit interface for posting a CertificatePostModel and reading back a CertificateResponse,
 * with a companion invoke() so that PostService(interceptor, context) returns a ready instance.
 * The OkHttp client carries only the connectivity interceptor, and bodies go through a default
 * Gson converter. Each call returns a Call that the caller must execute or enqueue.
 */
package com.pelridor.mahartv.network.service

import android.content.Context

import com.pelridor.mahartv.data.model.response.CertificatePostModel
import com.pelridor.mahartv.data.model.response.CertificateResponse
import com.pelridor.mahartv.network.ConnectivityInterceptor

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface PostService {

    @POST("certificate")
    fun certificate(@Body certificatePostModel: CertificatePostModel): Call<CertificateResponse>

    companion object {
        /**
         * A client that fails at once, with NoConnectivityException, while the device is offline.
         */
        operator fun invoke(connectivityInterceptor: ConnectivityInterceptor, context: Context): PostService {
            // No timeouts are set here, so OkHttp's own defaults apply to this client.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(connectivityInterceptor)
                .build()

            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ProvideRetrofitGson.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PostService::class.java)
        }
    }
}
