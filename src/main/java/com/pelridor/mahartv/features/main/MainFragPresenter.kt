/*
 * Loads movie playlist pages and checks the app version through DataManager, passing results to
 * the attached MainFragmentMvpView, and posts connection logs. Each call builds its request, runs
 * it through SchedulerUtils.ioToMain and reports in the subscribe callbacks. Most view calls are
 * guarded by isViewAttached because a response can arrive after the view has gone. getPlayList and
 * checkVersion do nothing when NetworkUtils reports no connection, while sendLog sends regardless
 * and only prints its outcome.
 */
package com.pelridor.mahartv.features.main

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.HttpException

class MainFragPresenter @Inject constructor(private val dataManager: DataManager) :
    BasePresenter<MainFragmentMvpView>() {

    /**
     * Offset is the page being requested, and the view receives currentPage and lastPage so it can
     * decide whether to ask for more.
     */
    fun getPlayList(token: String, offset: Int) {
        // Without a connection no request is made and the view gets no callback, not even an
        // error.
        if (NetworkUtils.isConnected()) {
            dataManager.laravelMoviePlaylist(token, offset)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached) {
                        // Only the first page can show the empty state: offset 1 with no data
                        // calls showEmpty, while offset 2 with no data still calls initPlayList
                        // with an empty list.
                        if (offset == 1) {
                            if (it.data!!.isEmpty()) {
                                view.showEmpty()
                            } else {
                                view!!.initPlayList(
                                    it.data!!,
                                    it.currentPage!!,
                                    it.lastPage!!
                                )
                            }
                        } else {
                            view!!.initPlayList(
                                it.data!!,
                                it.currentPage!!,
                                it.lastPage!!
                            )
                        }
                    }
                }, {
                    // Every failure shows the server error, whatever its type; the error-body
                    // parsing that follows has no effect on the view.
                    if (isViewAttached) {
                        view.showServerError()
                    }
                    // Parsing the error body can throw, so it is wrapped.
                    try {
                        if (it is HttpException) {
                            val errResponse = ErrorUtils.getErrorResponse(it.response()!!.errorBody())
                            if (errResponse.errorMessage == null) {
                                val error = errResponse.error

                            }
                        }
                    } catch (ex: Exception) {
                    }
                })
        }
    }

    fun checkVersion(auth: String, token: String, version: String) {
        if (NetworkUtils.isConnected()) {
            // For version "2.3" the body sent is {"version":"2.3"}.
            val json = JsonObject()
            json.addProperty("version", version)
            val requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())
            dataManager.laravelCheckVersion(token, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached)
                        view!!.checkVersionResult(it)
                }, {
                    try {
                        // Only an HTTP error whose body has no errorMessage but has an error field
                        // reaches the token check; all other failures, including parsing failures
                        // caught below, end in showVersionError.
                        if (it is HttpException) {
                            val errResponse = ErrorUtils.getErrorResponse(it.response()!!.errorBody())
                            if (errResponse.errorMessage == null) {
                                if (errResponse.error != null) {
                                    val error = errResponse.error
                                    // The token dialog appears only for this exact server text;
                                    // any other error value produces no view callback.
                                    if (error == "Token has expired")
                                        view!!.showTokenExpiredDialog()
                                } else
                                    showVersionError()
                            } else
                                showVersionError()
                        } else
                            showVersionError()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        showVersionError()
                    }
                })
        }
    }

    /**
     * Guarded so a late failure after the view detaches is ignored.
     */
    fun showVersionError() {
        if (isViewAttached) {
            view!!.checkVersionError()
        }
    }

    /**
     * Posts the connection state and app version under the session token; it does not touch the
     * view.
     */
    fun sendLog(
            auth: String,
            session: String,
            state: String,
            version: String
    ) {
        val json = JsonObject()
        json.addProperty("connection", state)
        json.addProperty("version", version)
        val requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                json.toString()
        )
        // Success is only written to the debug log and failures are only printed, so the caller
        // gets no result.
        dataManager.laravelSendLogs(session, requestBody)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ logModel ->
                    debugLog.l("USING : $logModel")
                }, { error ->
                    error.printStackTrace()
                })
    }
}
