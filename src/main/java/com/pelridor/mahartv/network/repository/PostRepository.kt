/*
 * ViewModel that posts certificate data through Retrofit and keeps the result. A 200 reply's
 * certificate is stored in Hawk under "certkey" and kept in certificateResponse, and a 422 reply's
 * error body is parsed into that same field. The class is also a CoroutineScope on the Default
 * dispatcher tied to mJob, which cancelJob ends.
 */
package com.pelridor.mahartv.network.repository

import android.content.Context
import android.os.Handler
import android.util.Log

import androidx.lifecycle.ViewModel

import com.pelridor.mahartv.data.model.response.CertificatePostModel
import com.pelridor.mahartv.data.model.response.CertificateResponse
import com.pelridor.mahartv.network.ConnectivityInterceptorImpl
import com.pelridor.mahartv.network.Constant
import com.pelridor.mahartv.network.DataLoadState
import com.pelridor.mahartv.network.SingleLiveEvent
import com.pelridor.mahartv.network.service.PostService
import com.pelridor.mahartv.network.service.ProvideRetrofitGson
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostRepository internal constructor(val context: Context) : ViewModel(), CoroutineScope {

    private val mJob: Job = Job()
    private val postApi = PostService.invoke(
        ConnectivityInterceptorImpl(context), context
    )

    /**
     * Created on the first call to sendCertificateData1, not at construction.
     */
    private val myApiService: PostService by lazy {
        ProvideRetrofitGson.create(context = context)
    }

    val certificateDataLoadState = SingleLiveEvent<DataLoadState>()
    var certificateResponse = CertificateResponse()
        private set


    /**
     * Every coroutine launched in this scope is a child of mJob, so cancelJob stops all of them at
     * once, and any later launch in this scope is cancelled immediately.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + mJob

    fun sendCertificateData1(certificatePostModel: CertificatePostModel) {
        myApiService.certificate(certificatePostModel).enqueue(object :
            Callback<CertificateResponse> {
            override fun onFailure(call: Call<CertificateResponse>, t: Throwable) {
                Log.e("FailureCall", "Failed")
            }

            override fun onResponse(
                call: Call<CertificateResponse>,
                response: Response<CertificateResponse>
            ) {

                // Only HTTP 200 and 422 change certificateResponse; any other code, and any
                // network failure, leaves the previous value in place.
                if (response.code() == Constant.SUCCESS) {
                    if (response.body() != null) {

                        certificateResponse = response.body()!!
                        Log.d("mylog", certificateResponse.certificate)
                        Hawk.put("certkey", certificateResponse.certificate)
                        Handler().postDelayed({


                        }, 3000)

                    }

                } else if (response.code() == Constant.ERROR) {

                    if (null != response.errorBody()) {
                        // errorBody().string() consumes the body, so it can be read only once per
                        // response.
                        certificateResponse = Gson().fromJson(response.errorBody()!!.string(), CertificateResponse::class.java)


                    }

                }
            }

        })
    }



    fun cancelJob() {
        mJob.cancel()
    }



}
