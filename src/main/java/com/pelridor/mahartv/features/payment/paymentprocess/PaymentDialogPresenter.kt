/*
 * Drives the payment dialog: each public method sends one DataManager request, moves it to the
 * main thread with SchedulerUtils.ioToMain and reports to the PaymentDialogView. Most methods
 * check NetworkUtils.isConnected first and do nothing offline; only sendDownloadMovie reports the
 * missing connection, and the two option loaders skip the check. showRequestError is the shared
 * error path that hides progress and maps failures to view messages. Dinger runs in two steps:
 * generateInvoiceNumber hands an order id to paymentProcessWithDinger, then dingerProcess posts
 * that order and routes the reply through handleForDingerPaidMovie.
 */
package com.pelridor.mahartv.features.payment.paymentprocess

import android.util.Log
import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException

class PaymentDialogPresenter
@Inject
constructor(val dataManager: DataManager): BasePresenter<PaymentDialogView>() {

    private val TAG = "PaymentDialogPresenter"

    // Shows the progress bar before the request and hides it on success only while the view is
    // attached; failures go through showRequestError, which hides it too.
    fun getPaymentOperators(token: String?) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            dataManager.getPaymentOperators(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({result ->
                        if(isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showPaymentOperator(result)
                        }
                    }, { throwable ->
                        showRequestError(throwable)
                        val error = (throwable as? HttpException)?.response() ?: return@subscribe
                        val errorResponse = ErrorUtils.getErrorResponse(error.errorBody()) ?: return@subscribe

                        if(errorResponse.errorMessage == null && errorResponse.error != null){
                            if(errorResponse.error == "Token has expired"){

                            }
                        }


                    })
        }
    }

    // Same flow as getPaymentOperators but against the cinema endpoint; results reach the view
    // through the same showPaymentOperator callback.
    fun getPaymentOperatorsForCinema(token: String?) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)
            dataManager.getPaymentOperatorsForCinema(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({result ->
                        if(isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showPaymentOperator(result)
                        }
                    }, { throwable ->
                        showRequestError(throwable)
                        val error = (throwable as? HttpException)?.response() ?: return@subscribe
                        val errorResponse = ErrorUtils.getErrorResponse(error.errorBody()) ?: return@subscribe

                        if(errorResponse.errorMessage == null && errorResponse.error != null){
                            if(errorResponse.error == "Token has expired"){

                            }
                        }


                    })
        }
    }


    // Has no connectivity check and no progress bar. Only the first element of the response is
    // read. An empty package list reaches the view as null, so the view can tell "no packages"
    // apart from a list.
    fun getPaymentOptions(token: String?,id: Int,name: String?){
        Log.d("mylog","paymentoption")
        dataManager.getPaymentOptions(token,id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    if (response[0].packages!!.isEmpty()){
                        view.setPaymentOptions(null,name)
                    }else{
                        view.setPaymentOptions(response[0].packages,name)
                    }
                }){throwable ->
                    debugLog l("PaymentOption::${throwable.message}")
                    showRequestError(throwable)
                }
    }

    // Cinema variant of getPaymentOptions that also sends contentId; the reply is handled the same
    // way, with the first element only and empty packages passed as null.
    fun getPaymentCinemaOptions(token: String?,id: Int,name: String?,contentId:Int){
        dataManager.getPaymentCinemaOptions(token,id,contentId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    if (response[0].packages!!.isEmpty()){
                        view.setPaymentOptions(null,name)
                    }else{
                        view.setPaymentOptions(response[0].packages,name)
                    }
                }){throwable ->
                    debugLog l("PaymentOption::${throwable.message}")
                    showRequestError(throwable)
                }
    }

    // The success handler acts only for type dinger while the view is attached. It hides progress
    // and passes a non-null order_id to paymentProcessWithDinger; a null order_id is dropped.
    // Errors go through showRequestError when the view is attached.
    fun generateInvoiceNumber(token: String?, type: String?) {
        if (NetworkUtils.isConnected()) {

            view.showProgressBarLoading(true)
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        if(isViewAttached && type == "dinger"){
                            view.showProgressBarLoading(false)

                            if(result.order_id != null) {
                                if(isViewAttached)
                                view.paymentProcessWithDinger(result.order_id!!)
                            }

                        }
                    }, { e ->

                        debugLog l "INVOICE ERROR :: " + e.message

                        if(isViewAttached){
                            showRequestError(e)
                        }

                        try {
                            when(e) {
                                is SocketTimeoutException -> {

                                }
                                is HttpException -> {
                                    val error = e.response()!!
                                    val errorResponse = ErrorUtils.getErrorResponse(error.errorBody())

                                    if(errorResponse.errorMessage != null){
                                    }else{
                                        if(errorResponse.error != null){
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }

                    })
        }
    }

    // Posts a JSON body built from its arguments. For example, contentId 12, orderId A7 and
    // requestType streaming give {"content_id":"12","order_id":"A7","movie_status":"streaming"}.
    // Offline calls do nothing.
    fun dingerProcess(session: String?,contentId: String? , orderId: String? , requestType: String ){
        if(NetworkUtils.isConnected()){
            val obj = JsonObject()
            obj.addProperty("content_id",contentId)
            obj.addProperty("order_id",orderId)
            obj.addProperty("movie_status",requestType)

            val body = RequestBody.create(MediaType.parse("application/json"), obj.toString())

            view.showProgressBarLoading(true)
            dataManager.laravelDingerPayment(session,body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({response ->
                        view.showProgressBarLoading(false)
                        // requestType is passed through so the reply is routed to the download or
                        // the streaming callback.
                        handleForDingerPaidMovie(response!!,requestType)
                    },{throwable ->
                        debugLog l "HOLY :: " + throwable
                        // Non-HTTP failures use the shared showRequestError. HTTP failures skip
                        // it: progress is hidden and the errorMessage from the server's error body
                        // is shown directly.
                        if (throwable !is HttpException) { showRequestError(throwable); return@subscribe }
                        val error = throwable.response()!!
                        val errorMessage = ErrorUtils.getErrorResponse(error.errorBody()).errorMessage
                        view.showProgressBarLoading(false)
                        view.showError(errorMessage)
                    })
        }
    }
    // download passes the server reply on unchanged; streaming copies only the four streaming
    // links into a new DownloadTransactionModel; any other requestType reaches no view method.
    private fun handleForDingerPaidMovie(response: CheckDownloadRequestModel,requestType: String){

        if(requestType == "download"){
            view.downloadMoviePayWithDinger(response)
        }else if(requestType == "streaming"){
            val model= DownloadTransactionModel()
            model.streamingLowLink=response.streamingLowLink
            model.stramingMediumLink=response.stramingMediumLink
            model.streamingHighLink=response.streamingHighLink
            model.streamingLink=response.streamingLink
            view.showStreamingMoviePayWithDinger(model)
        }
    }

    // Does nothing once the view is detached. Timeouts get errorTimeOutError. HTTP errors show the
    // body's errorMessage, falling back to unknown_error when the body, its parse or the message
    // is null. Every other failure shows unknown_error.
    private fun showRequestError(throwable: Throwable) {
        if (!isViewAttached) return
        view.showProgressBarLoading(false)
        when (throwable) {
            is SocketTimeoutException -> view.errorTimeOutError()
            is HttpException -> {
                val errorResponse = ErrorUtils.getErrorResponse(throwable.response()?.errorBody())
                view.showError(errorResponse?.errorMessage ?: "unknown_error")
            }
            else -> view.showError("unknown_error")
        }
    }

    // Posts the caller's JSON as the request body and, on success, asks the attached view to show
    // the downloaded list. Unlike the other guarded methods, an offline call hides progress and
    // reports network_error.
    fun sendDownloadMovie(token: String?, obj: JsonObject) {
        if (NetworkUtils.isConnected()) {
            view.showProgressBarLoading(true)

            val body = RequestBody.create(MediaType.parse("application/json"), obj.toString())
            dataManager.sendDownloadMovie(token, body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ response ->
                        debugLog l "send downloaded movie into server"

                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                            view.showDownloadedMovieList()
                        }

                    }, { e ->
                        if (isViewAttached) {
                            view.showProgressBarLoading(false)
                        }

                        // The try catches anything thrown by the mapping below, such as a missing
                        // response, and only prints it, so no view message appears in that case.
                        try {
                            when (e) {
                                is SocketTimeoutException -> {
                                    view.errorTimeOutError()
                                }
                                is HttpException -> {
                                    // Only status 422 shows the server's errorMessage; every other
                                    // HTTP status shows unknown_error.
                                    if (e.response()!!.code() == 422) {
                                        //invalid payment
                                        val errorResponse = ErrorUtils.getErrorResponse(e.response()!!.errorBody())
                                        view.showError(errorResponse.errorMessage)
                                    } else {
                                        view.showError("unknown_error")
                                    }
                                }
                                else -> {
                                    view.showError("unknown_error")
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    })
        } else {
            //no internet connection
            if (isViewAttached) {
                view.showProgressBarLoading(false)
                view.showError("network_error")
            }
        }
    }

}
