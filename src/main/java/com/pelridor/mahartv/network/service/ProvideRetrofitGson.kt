/*
 * Builds the PostService API client: each create call makes a new Retrofit with a lenient Gson
 * converter, an RxJava2 call adapter and an OkHttp client whose connect and read timeouts are both
 * Constant.API_SOCKET_TIME_OUT seconds. Nothing is cached, so callers must keep the returned
 * service if they want to share it.
 */
package com.pelridor.mahartv.network.service

import android.content.Context

import com.google.gson.GsonBuilder
import com.pelridor.mahartv.injection.module.NetworkModule
import com.pelridor.mahartv.network.Constant

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ProvideRetrofitGson {

    companion object {


        /**
         * This is a getter, not a stored value, so NetworkModule.serverUrl is asked again on every
         * access and each create call uses its current answer.
         */
        val baseUrl: String get() = NetworkModule.serverUrl("api/", "https://ssl.streamapp.example/api/")

        var hashvalue : String? = null

        fun create(context: Context): PostService {

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.create()
                )
                .addConverterFactory(
                    GsonConverterFactory.create(GsonBuilder().setLenient().create())
                )
                .client(
                    OkHttpClient.Builder()
                        .connectTimeout(Constant.API_SOCKET_TIME_OUT, TimeUnit.SECONDS)
                        .readTimeout(Constant.API_SOCKET_TIME_OUT, TimeUnit.SECONDS)
                        .build()
                )
                .baseUrl(baseUrl)
                .build()

            return retrofit.create(PostService::class.java)

        }


    }
}
