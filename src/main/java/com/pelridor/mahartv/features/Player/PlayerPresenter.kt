/*
 * Runs the player screen's network calls and turns their results into calls on the attached
 * PlayerMvpView. Most methods go through the injected DataManager, and one uses an HttpApi passed
 * in by the caller. Each public method optionally builds a JSON RequestBody, composes the request
 * with SchedulerUtils.ioToMain, and subscribes with a success handler and an error handler. Error
 * handlers read a Retrofit HttpException body, either as a raw org.json JSONObject or through
 * ErrorUtils.getErrorResponse. They map "Token has expired" to the expiry dialog and other
 * failures to showError keys such as "unknown_error". The view comes from BasePresenter, and
 * PreferencesHelper keeps the pending watch-list entries.
 */
package com.pelridor.mahartv.features.Player

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.AdsModel
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.PaymentOptionModel
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.network.HttpApi
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.SocketTimeoutException
import java.util.Objects
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * DataManager arrives by constructor injection, while view and isViewAttached are inherited from
 * BasePresenter<PlayerMvpView>. Some handlers check isViewAttached before touching the view and
 * others call it directly.
 */
class PlayerPresenter @Inject
constructor(val dataManager: DataManager) : BasePresenter<PlayerMvpView>() {

    // The prefix ends with a space and is used only by the error log in checkDownload.
    private val TAG = "PlayerPresenter "

    // Posts {"banner": movieStatus} and hands the ad list to the callback once each showTime has
    // been copied into showingTime. On failure the error is only logged and the callback is never
    // called, so callers get nothing back.
    fun getAdsModel(token: String, movieStatus: Int, response: (List<AdsModel>) -> Unit) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("banner", movieStatus)
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        dataManager.laravelAdsList(token, body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    // Entries whose showTime is null keep whatever showingTime they already had.
                    // The conversion goes through toLong() on the non-null value.
                    for (i in 0 until it.size) {
                        if (it[i].showTime != null)
                            it[i].showingTime = it[i].showTime!!.toLong()
                    }
                    // The callback also runs for an empty list.
                    response(it)
                }, {
                    debugLog.l("adsmodel errro " + it.localizedMessage)
                    
                })
    }

    // Reports a view of the given ad by its id. Neither outcome reaches the view; both are only
    // logged.
    fun setAdsView(token: String, adsModel: AdsModel) {
        dataManager.laravelAdsView(token, adsModel.id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    debugLog.l("success view ads " + it.message)
                }, {
                    debugLog.l("error ads view " + it.localizedMessage)
                })
    }

    // Fire-and-forget. Success and failure are only logged.
    fun liveViewCount(token: String) {
        dataManager.liveViewCount(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    debugLog.l("success view live " + it.message)
                }, {
                    debugLog.l("error live view " + it.localizedMessage)
                })
    }

    // Same shape as setAdsView, but it uses the sendAdsViewCount endpoint with the fixed third
    // argument "free".
    fun sendAdsViewCount(token: String, adsModel: AdsModel) {
        dataManager.sendAdsViewCount(token, adsModel.id, "free")
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    debugLog.l("success view ads " + it.message)
                }, {
                    debugLog.l("error ads view " + it.localizedMessage)
                })
    }


    // Does nothing at all while offline. On success, an error field equal to the string "true"
    // sends the Myanmar and English messages to changePlayerState. Any other value, including
    // null, calls replayPlayer.
    fun checkMptNetwork() {
        if (NetworkUtils.isConnected()) {
            dataManager.checkMptNetwork()
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            if (it.error == "true") {
                                view.changePlayerState(it.messageMm, it.messageEn)
                            } else
                                view.replayPlayer()
                        }
                    }) {
                        // Only an HTTP error body that parses as JSON, has "error" equal to the
                        // string "true" and has "message" changes the player state. A JSON boolean
                        // true comes back from get() as a Boolean and does not match. message_mm
                        // goes first when present and null otherwise. A null response or body,
                        // from the !! checks, a parse failure or any non-HTTP error lands in the
                        // catch and is only printed.
                        try {
                            if (it is HttpException) {
                                val response = it.response()!!
                                val errorBody = response.errorBody()!!
                                val message = errorBody.string()
                                val json = JSONObject(message)
                                if (json.has("error")) {
                                    if (json.get("error") == "true") {
                                        if (json.has("message")) {
                                            if (json.has("message_mm"))
                                                view.changePlayerState(json.get("message_mm").toString(), json.get("message").toString())
                                            else
                                                view.changePlayerState(null, json.get("message").toString())
                                        }
                                    }

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
        }

    }

    // Uses the caller's HttpApi rather than DataManager and does nothing while offline. "yes" in
    // anadaNetwork replays the player. Any other value passes messageMm and messageEn to
    // changePlayerState, and messageEn must then be non-null because of the !!.
    fun checkAnadaNetwork(httpApi: HttpApi, token: String) {
        if (NetworkUtils.isConnected()) {
            httpApi.checkAnadaNetwork(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached()) {
                            if (it.anadaNetwork == "yes") {
                                view.replayPlayer()
                            } else {
                                view.changePlayerState(it.messageMm, it.messageEn!!)
                            }
                        }
                    }) {
                        // Same error-body rules as checkMptNetwork: the string "true" in "error"
                        // plus a "message" key, with message_mm or null as the first argument, and
                        // every failure printed from the catch.
                        try {
                            if (it is HttpException) {
                                val response = it.response()!!
                                val errorBody = response.errorBody()!!
                                val message = errorBody.string()
                                val json = JSONObject(message)
                                if (json.has("error")) {
                                    if (json.get("error") == "true") {
                                        if (json.has("message")) {
                                            if (json.has("message_mm"))
                                                view.changePlayerState(json.get("message_mm").toString(), json.get("message").toString())
                                            else
                                                view.changePlayerState(null, json.get("message").toString())
                                        }
                                    }

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
        }
    }


    // Builds one watch-progress record and passes it to the view as pending before posting it.
    // After a successful post, it removes every pending entry for the same movie or series from
    // the PreferencesHelper list and writes the list back. On failure it only logs, and the list
    // is left untouched.
    fun postWatchList(token: String, userId: String, contentId: String, type: String, duration: String, image: String, currentProgress: Long, totalProgress: Long, isSeries: Boolean, seasonId: Int, episodeId: Int, preferencesHelper: PreferencesHelper?) {

        val jsonObject = JsonObject()
        jsonObject.addProperty("user_id", userId)
        // Zero ids mark which kind the record is. A series record has content_id 0 and a movie
        // record has series_id 0, and the de-duplication loop below relies on that split.
        if (isSeries) {
            jsonObject.addProperty("content_id", 0)
            jsonObject.addProperty("series_id", contentId)
            jsonObject.addProperty("season_id", seasonId)
            jsonObject.addProperty("episode_id", episodeId)
        } else {
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("series_id", 0)
            jsonObject.addProperty("season_id", 0)
            jsonObject.addProperty("episode_id",0)
        }

        jsonObject.addProperty("type", type)
        jsonObject.addProperty("duration", duration)
        jsonObject.addProperty("current_progress", currentProgress)
        jsonObject.addProperty("total_progress", totalProgress)
        jsonObject.addProperty("image", image)
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

        debugLog.l("WATCHLIST :: " + jsonObject)

        // This runs before the request starts, so the view receives the record whether or not the
        // post succeeds.
        view!!.saveSendingWatchMovie(jsonObject)

        dataManager.laravelPostWatchList(token, body)

                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    // Starts empty, so a missing stored list ends up saved as an empty array after
                    // the clear below.
                    var arrayList = JsonArray()
                    // preferencesHelper must be non-null here despite its nullable parameter type,
                    // because of the !!.
                    if (preferencesHelper!!.getSendingWatchMovie() != null) {
                        arrayList = preferencesHelper.sendingWatchMovie

                        // The loop iterates this second read while removing from arrayList.
                        // JsonArray.remove uses equals, and Gson's JsonObject compares by content,
                        // so matching entries are removed even if the two reads return different
                        // instances.
                        var arrayList2 = preferencesHelper.getSendingWatchMovie()

                        // Drop any pending entry for the same movie or series as the one just sent
                        for (i in arrayList2) {
                            val json = i as JsonObject
                            // Ids are compared through asString, so a numeric 0 and the string "0"
                            // both read as "0". For example, sent movie content_id "12" removes a
                            // pending entry with content_id "12". A pending series entry has
                            // content_id "0", so it falls to the series check, and a sent movie's
                            // series_id "0" keeps it from matching.
                            if (json.get("content_id").asString != "0" && jsonObject.get("content_id").asString != "0") {
                                if (json.get("content_id").asString == jsonObject.get("content_id").asString)
                                    arrayList.remove(i)
                            } else if (json.get("series_id").asString != "0" && jsonObject.get("series_id").asString != "0") {
                                if (json.get("series_id").asString == jsonObject.get("series_id").asString)
                                    arrayList.remove(i)
                            }
                        }
                    }

                    // The stored list is rewritten as a whole: it is cleared, then replaced with
                    // the filtered copy.
                    preferencesHelper.clearSendingWatchingList()
                    preferencesHelper.setSendingWatchMovie(arrayList)
                }, {
                    debugLog.l("HASH ERROR :: " + it.localizedMessage)
                })
    }


    // Offline, it hides the progress bar and shows "network_error" without sending anything.
    // Otherwise it posts user_id, content_id, a type of "series" with episode_id or "content"
    // without it, movie_status "streaming" and is_wifi. On success it calls downloadType and then
    // replays the player if the view is attached.
    fun checkDownload(auth: String?, sessionToken: String?, id: String?, contentId: String?, type: String?, isSeries: Boolean, episodeId: Int, isWifi: Boolean) {
        if (NetworkUtils.isConnected()) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("user_id", id)
            jsonObject.addProperty("content_id", contentId)
            if (isSeries) {
                jsonObject.addProperty("type", "series")
                jsonObject.addProperty("episode_id", episodeId)
            } else {
                jsonObject.addProperty("type", "content")
            }
            jsonObject.addProperty("movie_status", "streaming")
            jsonObject.addProperty("is_wifi", isWifi)

            val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

            dataManager.laravelCheckDownloadRequest(sessionToken, body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ it ->
                        view.downloadType()
                        if (isViewAttached) {
                            view.replayPlayer()
                        }
                    }) {
                        debugLog.l(TAG + " ERROR :: " + it)
                        
                        try {
                            // Every error branch hides the progress bar before showing something.
                            // A timeout gives "timeout_error", an HTTP error is decoded by
                            // ErrorUtils, and anything else gives "unknown_error". Exceptions
                            // raised while handling the error are only printed.
                            if (it is SocketTimeoutException) {
                                view.showProgressBarLoading(false)
                                view.showError("timeout_error")
                            } else if (it is HttpException) {
                                val response = it.response()!!
                                val errorBody = response.errorBody()
                                val error = ErrorUtils.getErrorResponse(errorBody)
                                // An empty errorMessage with error "Token has expired" shows the
                                // expiry dialog. Any other unmatched error hides the progress bar
                                // and gives "unknown_error".
                                if (error.errorMessage == null) {
                                    if (error.error != null) {
                                        if (error.error == "Token has expired") {
                                            view.showProgressBarLoading(false)
                                            view.showTokenExpiredDialog()
                                        } else {
                                            view.showProgressBarLoading(false)
                                            view.showError("unknown_error")
                                        }
                                    } else {
                                        view.showProgressBarLoading(false)
                                        view.showError("unknown_error")
                                    }
                                } else if (error.getErrorMessage() == "You didn't payment for this video") {
                                    view.showProgressBarLoading(false)
                                    view.showPaymentType()
                                } else if (error.getErrorMessage() == "can't payment") {
                                    view.showProgressBarLoading(false)
                                    view.showPaymentDialog(error)
                                } else {
                                    view.showProgressBarLoading(false)
                                    view.showError("unknown_error")
                                }
                            } else {
                                view.showProgressBarLoading(false)
                                view.showError("unknown_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
        } else {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    // Hides the progress bar, then dispatches on the request type. "download" and "mpt_payment"
    // both pass the model to downloadMptMovie. "streaming" copies the four streaming links into a
    // fresh DownloadTransactionModel for showFreeStreamingMovie. Any other type only hides the
    // progress bar. dingerProcess calls it with its requestType.
    private fun handleForPaidMovie(model: CheckDownloadRequestModel, type: String) {
        view.showProgressBarLoading(false)
        when (type) {
            "download" -> {
                view.downloadMptMovie(model)
            }
            "streaming" -> {
                val downloadTransactionModel = DownloadTransactionModel()
                downloadTransactionModel.streamingLowLink = model.streamingLowLink
                downloadTransactionModel.stramingMediumLink = model.stramingMediumLink
                downloadTransactionModel.streamingHighLink = model.streamingHighLink
                downloadTransactionModel.streamingLink = model.streamingLink
                view.showFreeStreamingMovie(downloadTransactionModel)
            }

            "mpt_payment" -> {
                view.downloadMptMovie(model)
            }
        }
    }

    // Offline, nothing happens because the if has no else branch. The operator list reaches the
    // view only while it is attached. Among errors, only an HTTP "Token has expired" with no
    // errorMessage produces a view call; every other failure is silent.
    fun getPaymentOperators(token: String?) {
        if (NetworkUtils.isConnected())
            dataManager.getPaymentOperators(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            view.showPaymentOperator(it)
                        }
                    }, {
                        if (it is HttpException) {
                            val error = ErrorUtils.getErrorResponse(it.response()!!.errorBody())
                            if (error.errorMessage == null) {
                                if (error.error != null) {
                                    if (error.error == "Token has expired") {
                                        view.showTokenExpiredDialog()
                                    }
                                }
                            }
                        }
                    })
    }

    // There is no connectivity check here, and only the first element of the response is read. An
    // empty response or an empty packages list sends null; for example, [{packages: []}] yields
    // null and [{packages: [a, b]}] yields [a, b]. packages must be non-null because of the !!.
    // The name is passed through unchanged.
    fun getPaymentOptions(token: String?, id: Int, name: String?) {
        dataManager.getPaymentOptions(token, id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({

                    if (it.isNotEmpty()) {
                        val any = it[0] as PaymentOptionModel
                        if (any.packages!!.isEmpty()) {
                            view.setPaymentOptions(null, name)
                        } else {
                            if (any.packages!!.isNotEmpty()) {
                                view.setPaymentOptions(any.packages, name)
                            } else
                                view.setPaymentOptions(null, name)
                        }
                    } else {
                        view.setPaymentOptions(null, name)
                    }

                }) {
                    // Any failure shows "unknown_error", but only while the view is attached.
                    if (isViewAttached)
                        view.showError("unknown_error")
                }
    }

    // Shows the progress bar, requests an invoice and hides the bar when the result arrives. For
    // type "dinger" or "package" with a non-null order_id, the id goes to
    // paymentProcessWithDinger. For any other type the handler ends after hiding the bar. Offline,
    // it hides the bar and shows "network_error".
    fun generateInvoiceNumber(auth: String?, token: String?, type: String?) {
        if (NetworkUtils.isConnected()) {
            
            view.showProgressBarLoading(true)
            dataManager.laravelGenerateInvoice(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            
                            view.showProgressBarLoading(false)
                            when (type) {
                                "dinger" -> {
                                    if (it.order_id != null && isViewAttached) {
                                        view.paymentProcessWithDinger(it.order_id)
                                    }
                                }
                                "mpt_package_payment" -> {
                                    if (it.order_id != null && isViewAttached) {
                                    }
                                }
                                "telenor_payment" -> {
                                    if (it.order_id != null && isViewAttached) {
                                    }
                                }
                                "package" -> {
                                    if (it.order_id != null && isViewAttached) {
                                    }

                                    if (it.order_id != null && isViewAttached) {
                                        view.paymentProcessWithDinger(it.order_id)
                                    }

                                }
                                "mpt_payment" -> {
                                    if (it.order_id != null && isViewAttached) {
                                    }
                                }
                                "free" -> {
                                    if (it.order_id != null && isViewAttached) {
                                    }
                                }
                            }

                        }
                    }, {
                        // The progress bar is hidden only while attached. A timeout calls
                        // errorTimeOutError, and a "Token has expired" HTTP error with no
                        // errorMessage opens the expiry dialog. Every other failure shows
                        // "unknown_error".
                        debugLog.l("INVOICE ERROR :: " + it.message)
                        if (isViewAttached)
                            view.showProgressBarLoading(false)
                        
                        try {
                            if (it is SocketTimeoutException) {
                                view.errorTimeOutError()
                            } else if (it is HttpException) {
                                val response = it.response()!!
                                val errorBody = response.errorBody()
                                val error = ErrorUtils.getErrorResponse(errorBody)
                                if (error.errorMessage == null) {
                                    if (error.error != null) {
                                        if (error.error == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        } else {
                                            view.showError("unknown_error")
                                        }
                                    } else {
                                        view.showError("unknown_error")
                                    }
                                } else {
                                    view.showError("unknown_error")
                                }
                            } else {
                                view.showError("unknown_error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        } else {
            view.showProgressBarLoading(false)
            view.showError("network_error")
        }
    }

    // Both handlers are empty, so the result is dropped. Supplying an error consumer at all keeps
    // RxJava from treating a failure as OnErrorNotImplementedException.
    fun deleteTransaction(auth: String?, token: String?, userId: String?, transactionId: String?) {
        dataManager.deleteMptDownloadList(auth, token, userId, transactionId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({}, {})
    }


    // Posts content_id and order_id, and does nothing while offline. On success it hides the
    // progress bar, shows the payment log and hands the non-null response (required by the !!) to
    // handleForPaidMovie with requestType, which hides the bar again. Only an HTTP token-expiry
    // error reaches the view.
    fun dingerProcess(session: String?, contentId: String?, orderId: String?, requestType: String) {
        if (NetworkUtils.isConnected()) {

            val jsonObject = JsonObject()
            jsonObject.addProperty("content_id", contentId)
            jsonObject.addProperty("order_id", orderId)
            val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            debugLog.l("REQUEST TYPE :: " + requestType + " :: " + jsonObject)
            dataManager.laravelDingerPayment(session, body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        view.showProgressBarLoading(false)
                        view.showDingerPaymentLog()
                        handleForPaidMovie(it!!, requestType)
                    }) {
                        
                        debugLog.l("HOLY :: " + it)
                        if (it is HttpException) {
                            val response = it.response()!!
                            val errorBody = response.errorBody()
                            val error = ErrorUtils.getErrorResponse(errorBody)
                            if (error.errorMessage == null) {
                                if (error.error != null) {
                                    if (error.error == "Token has expired") {

                                        view.showTokenExpiredDialog()
                                    }
                                }
                            }
                        }
                    }
        }

    }

    // Builds a coin-received payload and logs it. Every value is written as a JSON string:
    // isDownload true becomes "true" and seasonId 2 becomes "2". A series puts contentId into
    // series_id with movie_id "0", and a movie puts it into movie_id with the other three ids "0".
    fun postCoinReceived(token: String, isDownload: Boolean, contentId: String, timestamp: String, hashValue: String, isSeries: Boolean, seasonId: Int, episodeId: Int) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("download", isDownload.toString())
        if (isSeries) {
            jsonObject.addProperty("movie_id", "0")
            jsonObject.addProperty("series_id", contentId)
            jsonObject.addProperty("season_id", seasonId.toString())
            jsonObject.addProperty("episode_id", episodeId.toString())

        } else {
            jsonObject.addProperty("movie_id", contentId)
            jsonObject.addProperty("series_id", "0")
            jsonObject.addProperty("season_id", "0")
            jsonObject.addProperty("episode_id", "0")
        }
        jsonObject.addProperty("is_series", isSeries.toString())
        jsonObject.addProperty("time_stamp", timestamp)
        jsonObject.addProperty("hash_value", hashValue)

        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

        debugLog.l("COIN_RECEIVED :: " + jsonObject)
    }

    // Posts only {"is_wifi": isWifi} and does nothing while offline. Its error path follows
    // checkMptNetwork but calls changeStateInPlayer. When message_mm is missing, the English
    // message fills both arguments instead of passing null.
    fun checkMpt(token: String?, isWifi: Boolean, msisdn: String) {
        if (NetworkUtils.isConnected()) {

            val jsonObject = JsonObject()
            jsonObject.addProperty("is_wifi", isWifi)


            val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            dataManager.checkMpt(token, body)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                        }
                    }, {
                        try {
                            if (it is HttpException) {
                                // A null response makes Objects.requireNonNull throw, and the
                                // catch below prints it. A null error body skips the JSON handling
                                // entirely.
                                val response = Objects.requireNonNull(it.response())!!
                                val errorBody = response.errorBody()
                                if (errorBody != null) {
                                    val json = JSONObject(errorBody.string())
                                    if (json.has("error")) {
                                        if (json.get("error") == "true") {
                                            if (json.has("message")) {

                                                if (json.has("message_mm"))
                                                    view.changeStateInPlayer(json.get("message_mm").toString(), json.get("message").toString())
                                                else
                                                    view.changeStateInPlayer(json.get("message").toString(), json.get("message").toString())
                                            }
                                        }

                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        }
    }

    // Uses the same endpoint as checkMptNetwork but forwards a phone number to callIsMptApi
    // instead of changing the player state. On success, phoneNo must be non-null because of the
    // !!. On an error body with "error" equal to "true" and a "message" key, phone_no is read from
    // that body.
    fun checkMptNetworkWithMSISDN() {
        if (NetworkUtils.isConnected()) {
            dataManager.checkMptNetwork()
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached) {
                            view.callIsMptApi(it.phoneNo!!)

                        }
                    }, {
                        try {
                            if (it is HttpException) {
                                val response = it.response()!!
                                val errorBody = response.errorBody()!!
                                val message = errorBody.string()
                                val json = JSONObject(message)
                                if (json.has("error")) {
                                    if (json.get("error") == "true") {
                                        if (json.has("message")) {
                                            // org.json's get throws JSONException when phone_no is
                                            // absent, and the catch then only prints it, so no
                                            // call reaches the view.
                                            view.callIsMptApi(json.get("phone_no").toString())
                                        }
                                    }

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
        }
    }

    // Offline, nothing happens. A non-null result reaches setUserInfo only while the view is
    // attached. On error, "Token has expired" opens the expiry dialog, while "The token has been
    // blacklisted" and "User not found" lead to no view call. Exceptions raised inside the handler
    // are discarded without printing.
    fun getUserInfo(id: String?, token: String?, isWifi: Boolean) {
        if (NetworkUtils.isConnected()) {
            dataManager.laravelUserInfo(id, token, isWifi)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached && it != null) {
                            view.setUserInfo(it)
                        }
                    }) {
                        try {
                            if (it is HttpException) {
                                val response = it.response()!!
                                val errorBody = response.errorBody()
                                val error = ErrorUtils.getErrorResponse(errorBody)
                                if (error.errorMessage == null) {
                                    if (error.error != null) {
                                        if (error.error == "Token has expired") {
                                            view.showTokenExpiredDialog()
                                        } else if (error.error == "The token has been blacklisted") {
                                        } else if (error.error == "User not found") {
                                        }
                                    } else {
                                        if (isViewAttached) {
                                            // The text comes from the Throwable, not the body. For
                                            // a Retrofit HttpException it is built from the status
                                            // code and reason phrase, and a null message skips the
                                            // call.
                                            it.message?.let { message -> view.getUserInfoError(message) }
                                        }
                                    }
                                } else {
                                    if (isViewAttached) {
                                        it.message?.let { message -> view.getUserInfoError(message) }
                                    }
                                }
                            } else {
                                if (isViewAttached) {
                                    it.message?.let { message -> view.getUserInfoError(message) }
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
        }
    }
}
