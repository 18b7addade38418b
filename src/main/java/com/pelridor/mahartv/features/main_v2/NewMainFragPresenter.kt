/*
 * Runs the main screen's network requests through DataManager, moves each result onto the main
 * thread with SchedulerUtils.ioToMain(), and passes outcomes to the attached NewMainFragMvpView.
 * Most methods first check NetworkUtils.isConnected() and do nothing when offline; getFreeVastAd,
 * sendLog, removeWatchList and resendWatchMovie send without that check. Most success and error
 * branches reach the view only while isViewAttached holds. State is also kept outside the view:
 * watch lists are written to Hawk under "watch", and resendWatchMovie prunes the pending list held
 * by the PreferencesHelper it is given.
 */
package com.pelridor.mahartv.features.main_v2

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.WatchListModel
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException

class NewMainFragPresenter @Inject constructor(
    private val dataManager: DataManager
) : BasePresenter<NewMainFragMvpView>() {
    /**
     * Requests the same page as getNewMainScreenContents but updates no view. It only stores watch
     * lists in Hawk, and only while the view is attached.
     */
    fun getWatchNewMainScreenContents(token: String?, page: Int) {
        if (NetworkUtils.isConnected()) {
            dataManager.laravelNewMainScreenResponse(token, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                    { newMainScreenResponse ->
                        if (isViewAttached) {
                            // data!! requires the response to carry a list; every row is visited,
                            // and the page number is logged once per row.
                            newMainScreenResponse.data!!.forEach {
                                debugLog.l("DatarResult is $page")
                                if (it.watchList != null) {
                                    // Each put replaces the previous value, so when several rows
                                    // carry a watch list only the last one stays stored.
                                    Hawk.put("watch", it.watchList)
                                }
                            }
                        }
                    },
                    { throwable ->
                        try {
                            // Only HTTP errors get their body parsed, and even then nothing
                            // reaches the view or Hawk.
                            if (throwable is HttpException) {
                                val body = throwable.response()!!.errorBody()
                                val error = ErrorUtils.getErrorResponse(body)
                                if (error.errorMessage == null) {
                                    val e = error.error
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                )
        }
    }

    /**
     * Sends with no connectivity check; a failure is ignored, so the view hears nothing.
     */
    fun getFreeVastAd(token: String?) {
        dataManager.getVastAdFreeContent(token)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                { result ->
                    if (isViewAttached) {
                        view.VastResult(result)
                    }
                },
                { }
            )
    }

    /**
     * Fetches one page of main-screen rows. Only page 1 can report "empty"; any other page is
     * handed to initNewMainScreen even when its list is empty, together with the response's
     * currentPage and lastPage.
     */
    fun getNewMainScreenContents(token: String?, page: Int) {
        if (NetworkUtils.isConnected()) {
            dataManager.laravelNewMainScreenResponse(token, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                    { newMainScreenResponse ->
                        if (isViewAttached) {
                            // For example, page 1 with 0 rows calls showEmpty, while page 3 with 0
                            // rows calls initNewMainScreen with an empty list.
                            if (page == 1) {
                                if (newMainScreenResponse.data!!.isEmpty()) {
                                    view.showEmpty()
                                } else {
                                    view!!.initNewMainScreen(
                                        newMainScreenResponse.data!!,
                                        newMainScreenResponse.currentPage!!,
                                        newMainScreenResponse.lastPage!!
                                    )
                                }
                            } else {
                                view!!.initNewMainScreen(
                                    newMainScreenResponse.data!!,
                                    newMainScreenResponse.currentPage!!,
                                    newMainScreenResponse.lastPage!!
                                )
                            }
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            // Every failure, HTTP or not, shows the server error first, provided
                            // the view is attached.
                            view.showServerError()
                        }
                        // The error-body parse after this point has no effect on the view.
                        try {
                            if (throwable is HttpException) {
                                val body = throwable.response()!!.errorBody()

                                val error = ErrorUtils.getErrorResponse(body)
                                if (error.errorMessage == null) {
                                    val e = error.error
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                )
        }
    }

    /**
     * Sends {"version": currentVersion} together with key. The outcome is either
     * checkVersionResult, checkVersionError, the token-expired dialog, or no callback at all.
     */
    fun checkVersion(token: String?, key: String?, currentVersion: String?) {
        if (NetworkUtils.isConnected()) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("version", currentVersion)
            // For currentVersion "2.1" the body is {"version":"2.1"}; a null currentVersion is
            // added by Gson as a JSON null.
            val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            dataManager.laravelCheckVersion(key, body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                    { result ->
                        if (isViewAttached) {
                            view!!.checkVersionResult(result)
                        }
                    },
                    { thr ->
                        try {
                            // The order matters here. An errorMessage leads to checkVersionError.
                            // Otherwise an error string leads only to the token check. When both
                            // are absent, or the failure is not HTTP, checkVersionError is shown.
                            if (thr is HttpException) {
                                val body1 = thr.response()!!.errorBody()
                                val error = ErrorUtils.getErrorResponse(body1)
                                if (error.errorMessage != null) {
                                    showVersionError()
                                } else if (error.error != null) {
                                    // The match is exact. Any other error text, for example a
                                    // differently worded token message, produces no view callback.
                                    if (error.error == "Token has expired") {
                                        view!!.showTokenExpiredDialog()
                                    }
                                } else {
                                    showVersionError()
                                }
                            } else {
                                showVersionError()
                            }
                        } catch (e: Exception) {
                            // An exception while reading the error body is only printed, so the
                            // view gets no callback.
                            e.printStackTrace()
                        }

                    }
                )
        }
    }

    /**
     * Shared by every error branch of checkVersion; it does nothing once the view has detached.
     */
    fun showVersionError() {
        if (isViewAttached) {
            view!!.checkVersionError()
        }
    }

    /**
     * Posts {"connection": state, "version": version} without checking connectivity. Success and
     * failure are only logged, and nothing reaches the view.
     */
    fun sendLog(session: String?, token: String?, state: String?, version: String?) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("connection", state)
        jsonObject.addProperty("version", version)
        val body = RequestBody.create(
            MediaType.parse("application/json"),
            jsonObject.toString()
        )
        dataManager.laravelSendLogs(token, body)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                { logModel ->
                    debugLog.l("USING : $logModel")
                },
                { thr ->
                    debugLog.l("USING ERROR :: $thr")
                }
            )
    }

    /**
     * ads_id must be numeric: toInt() runs before the request is built and throws
     * NumberFormatException for text such as "12a".
     */
    fun sendBannerAdCount(token: String?, ads_id: String) {
        if (NetworkUtils.isConnected()) {
            dataManager.sendBannerAdCount(token, ads_id.toInt())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                    { (status) ->
                        if (isViewAttached) {
                            if (status == "success") {
                                debugLog.l("SendViewCount::$status")
                            }
                        }
                    },
                    { }
                )
        }
    }

    /**
     * This follows the same flow as sendBannerAdCount but targets sendBannerAdViewCount, with the
     * same numeric rule for ads_id.
     */
    fun sendBannerAdViewCount(token: String?, ads_id: String) {
        if (NetworkUtils.isConnected()) {
            dataManager.sendBannerAdViewCount(token, ads_id.toInt())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                    { (status) ->
                        if (isViewAttached) {
                            if (status == "success") {
                                debugLog.l("SendViewCount::$status")
                            }
                        }
                    },
                    { }
                )
        }
    }

    /**
     * The loading indicator is shown first and hidden when the request ends. On success the view
     * also removes the row at adapterPossition.
     */
    fun removeWatchList(list: WatchListModel, token: String?, adapterPossition: Int) {
        // Runs before the request is sent, so the spinner is visible for the whole delete.
        view!!.showLoading(true)
        dataManager.laravelDeleteWatchList(list.id, token)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                {
                    if (isViewAttached) {
                        // The row is removed before the spinner is hidden. On failure the row
                        // stays and only the spinner is hidden.
                        view!!.removeWatchList(adapterPossition)
                        view!!.showLoading(false)
                    }
                },
                { thr ->
                    debugLog.l("FUCK :: $thr")
                    if (isViewAttached) {
                        view!!.showLoading(false)
                    }
                }
            )
    }

    /**
     * Posts one watch-list entry. On success, matching entries are pruned from
     * preferencesHelper.sendingWatchMovie. On failure the error is logged and the pending list is
     * left unchanged.
     */
    fun resendWatchMovie(
        token: String,
        jsonObject: JsonObject,
        preferencesHelper: PreferencesHelper
    ) {
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        dataManager.laravelPostWatchList(token, body)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                {
                    // Drop the entry that was just sent from the pending list
                    var tmpArray = JsonArray()
                    // When no pending list is stored, tmpArray stays empty, and that empty array
                    // is what gets written back below.
                    if (preferencesHelper.sendingWatchMovie != null) {
                        tmpArray = preferencesHelper.sendingWatchMovie
                        for (item in preferencesHelper.sendingWatchMovie) {
                            val itemdata = item as JsonObject
                            // Entries match on content_id when both ids are not "0"; otherwise on
                            // series_id when both of those are not "0". Example: for a sent entry
                            // with content_id "0" and series_id "7", a stored entry with
                            // content_id "5" and series_id "7" fails the first test (the sent id
                            // is "0"), then matches on "7" and is removed.
                            if (itemdata["content_id"].asString != "0" && jsonObject["content_id"].asString != "0") {
                                if (itemdata["content_id"].asString == jsonObject["content_id"].asString) {
                                    tmpArray.remove(item)
                                }
                            } else {
                                // If both ids are "0" on either side, the entry is kept.
                                if (itemdata["series_id"].asString != "0" && jsonObject["series_id"].asString != "0") {
                                    if (itemdata["series_id"].asString == jsonObject["series_id"].asString) {
                                        tmpArray.remove(item)
                                    }
                                }
                            }
                        }
                    }
                    // The stored list is cleared before tmpArray is saved, so the saved value
                    // replaces the old list completely.
                    preferencesHelper.clearSendingWatchingList()
                    preferencesHelper.sendingWatchMovie = tmpArray
                },
                { thr ->
                    debugLog.l("HASH ERROR :: " + thr.localizedMessage)
                }
            )
    }
}
