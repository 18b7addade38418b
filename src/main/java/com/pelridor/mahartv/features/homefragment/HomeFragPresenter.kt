/*
 * Drives the home screen: each public method starts one request, or a chain of requests, through
 * DataManager, moves it onto an I/O thread with results delivered on the main thread via
 * SchedulerUtils.ioToMain(), and hands the data or an error code to the attached HomeFragMvpView.
 * Several error handlers share one pattern: an HttpException's error body is parsed with
 * ErrorUtils, an error of "Token has expired" opens the token-expired dialog, and other failures
 * fall back to a per-request error callback. getPlaylist refills the list fields and passes them
 * together to showSuccess, while disposable keeps whichever subscription getWatchList or
 * getPlaylist started last.
 */
package com.pelridor.mahartv.features.homefragment

import android.util.Log
import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.BannerModel
import com.pelridor.mahartv.data.model.response.LatestModel
import com.pelridor.mahartv.data.model.response.MoviePlaylistModel
import com.pelridor.mahartv.data.model.response.PopularModel
import com.pelridor.mahartv.data.model.response.TopActorModel
import com.pelridor.mahartv.data.model.response.WatchListModel
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException
import java.util.ArrayList
import javax.inject.Inject

/**
 * Gets every observable from the injected DataManager; view and isViewAttached() come from
 * BasePresenter, and view is only set once attachView has run.
 */
class HomeFragPresenter @Inject constructor(private val dataManager: DataManager) : BasePresenter<HomeFragMvpView>() {
    /**
     * Prefix for the debugLog messages written by the watch list, playlist and log handlers.
     */
    private val TAG = "HomeFragment"

    /**
     * Set by getWatchList and getPlaylist so their success handlers can dispose the subscription
     * after delivering results; each new call overwrites the previous reference.
     */
    private var disposable: Disposable? = null
    /**
     * These list fields are filled during getPlaylist, which replaces each one with a new empty
     * list at the start of every call, so items from an earlier load are never appended twice.
     */
    private var watchList: MutableList<WatchListModel>? = null
    private var topActorList: MutableList<TopActorModel>? = null
    /**
     * getPlaylist resets playlistModels and popularList but no request adds to them, so
     * showSuccess receives them empty.
     */
    private var playlistModels: ArrayList<MoviePlaylistModel>? = null
    private var bannerList: ArrayList<BannerModel>? = null
    private var popularList: ArrayList<PopularModel>? = null
    private var newMovieList: ArrayList<PopularModel>? = null
    private var recommendedList: ArrayList<PopularModel>? = null
    private var latestList: ArrayList<LatestModel>? = null

    /**
     * Only delegates to BasePresenter; after this, view is available to the callbacks below.
     */
    override fun attachView(mvpView: HomeFragMvpView) {
        super.attachView(mvpView)
    }

    /**
     * Sends the app version for checking; when offline nothing is sent and the view gets no
     * callback.
     */
    fun checkVersion(auth: String?, token: String?, version: String?) {
        if (NetworkUtils.isConnected()) {
            // The body is a one-field JSON object, e.g. version "1.2" becomes {"version":"1.2"},
            // sent with the application/json media type.
            val jsonObject = JsonObject()
            jsonObject.addProperty("version", version)

            val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

            dataManager.laravelCheckVersion(token, body)
                    .compose(SchedulerUtils.ioToMain()).subscribe(
                            {
                                // The result is dropped if the view was detached while the request
                                // was running.
                                if (isViewAttached()) {
                                    view!!.checkVersionResult(it)
                                }
                            }, {
                        // A null response, a null parse result or a detached view makes a !!
                        // assertion throw here; the catch prints the stack trace so the error
                        // callback does not crash.
                        try {
                            if (it is HttpException) {
                                val responseBody = it.response()
                                val errorResponse = ErrorUtils.getErrorResponse(responseBody!!.errorBody())
                                // Only an error body with no errorMessage and an error of exactly
                                // "Token has expired" opens the dialog; any other non-null error
                                // string ends with no callback, while a null error or a set
                                // errorMessage reports checkVersionError.
                                if (errorResponse!!.errorMessage == null) {
                                    if (errorResponse.error != null) {
                                        if (errorResponse.error == "Token has expired") {
                                            view!!.showTokenExpiredDialog()
                                        }
                                    } else {
                                        showVersionError()
                                    }
                                } else {
                                    showVersionError()
                                }
                            } else {
                                showVersionError()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    })
        }
    }

    /**
     * Public fallback for the version check; it does nothing when no view is attached.
     */
    fun showVersionError() {
        if (isViewAttached()) {
            view!!.checkVersionError()
        }
    }

    /**
     * adId is converted with toInt(), so a non-numeric id throws NumberFormatException on the
     * caller's thread before any request is made; failures of the request itself are ignored.
     */
    fun sendAdsViewDetailCount(token: String?, adId: String, bannerType: String) {
        if (NetworkUtils.isConnected()) {
            dataManager.sendAdsViewDetailCount(token, adId.toInt(), bannerType)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // Destructuring takes the response's first component as status; only the
                        // value "success" is logged, and nothing is passed to the view.
                        val (status) = it
                        if (isViewAttached()) {
                            if (status == "success") {
                                Log.d("SendViewCount::", status)
                            }
                        }
                    }, {

                    })
        }
    }

    /**
     * The loading indicator is shown before the request. It is hidden on success, on failure or
     * when offline, where "network_error" is reported instead.
     */
    fun getWatchList(token: String?, userId: String?) {
        if (NetworkUtils.isConnected()) {
            if (isViewAttached()) {
                view!!.showLoading(true)
            }
            // The subscription is kept so the success handler can dispose it once the list reaches
            // the view.
            disposable = dataManager.laravelGetWatchList(userId, token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (isViewAttached()) {
                            view!!.showLoading(false)
                            view!!.setWatchList(it)
                            // Disposal happens only inside the attached branch, so a result that
                            // arrives after detaching leaves the subscription undisposed.
                            disposable!!.dispose()
                        }
                    }, {
                        // Every failure is logged first, whatever its type.
                        debugLog.l("${TAG}error ${it.localizedMessage}")
                        if (isViewAttached()) {
                            view!!.showLoading(false)
                        }
                        // Token expiry is checked as in checkVersion; other failures report a
                        // server error.
                        try {
                            if (it is HttpException) {
                                val responseBody = it.response()
                                val errorResponse = ErrorUtils.getErrorResponse(responseBody!!.errorBody())
                                if (errorResponse!!.errorMessage == null) {
                                    if (errorResponse.error != null) {
                                        if (errorResponse.error == "Token has expired") {
                                            view!!.showTokenExpiredDialog()
                                        }
                                    } else {
                                        showError("server_error")
                                    }
                                } else {
                                    showError("server_error")
                                }
                            } else {
                                showError("server_error")
                            }
                        } catch (e: Exception) {

                        }
                    })
        } else {
            if (isViewAttached()) {
                view!!.showLoading(false)
                view!!.showError("network_error")
            }
        }
    }

    /**
     * Each request is started inside the previous flatMap, so it begins only after the one before
     * emits, and a failure at any stage skips the rest and goes straight to the error handler, so
     * showSuccess never sees a partly loaded set.
     */
    fun getPlaylist(token: String?, userId: String?) {
        // Fresh lists are assigned before the connectivity check, so even the offline branch
        // leaves every field empty.
        bannerList = ArrayList()
        playlistModels = ArrayList()
        popularList = ArrayList()
        recommendedList = ArrayList()
        topActorList = ArrayList()
        watchList = ArrayList()
        if (NetworkUtils.isConnected()) {
            // Loading is shown without an isViewAttached() check, so this method expects a view to
            // be attached when it is called.
            view!!.showLoading(true)
            // Banners, recommendations, top actors and watch list are loaded one after another
            disposable = dataManager.laravelBannerObservable(token)
                    .doOnNext { banner -> bannerList!!.addAll(banner!!) }
                    .flatMap { dataManager.laravelRecommendedList(token)
                            .doOnNext {  recmnd -> recommendedList!!.addAll(recmnd!!) } }
                    .flatMap { dataManager.laravelGetTopActor(token)
                            .doOnNext {  actor -> topActorList!!.addAll(actor!!) } }
                    .flatMap { dataManager.laravelGetWatchList(userId, token)
                            .doOnNext {  watch -> watchList!!.addAll(watch!!) } }
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("token", token)

                        view!!.showLoading(false)

                        // The six lists are passed in a fixed order: banners, playlists, popular,
                        // top actors, recommended and watch list.
                        view!!.showSuccess(bannerList, playlistModels, popularList, topActorList, recommendedList, watchList)
                        // Called after the view has the data; the stored reference is the one
                        // assigned when this chain started.
                        disposable!!.dispose()
                    }, {
                        debugLog.l("${TAG}error ${it.localizedMessage}")
                        if (isViewAttached()) {
                            view!!.showLoading(false)
                        }
                        // Errors are classified the same way as in getWatchList, and exceptions
                        // thrown while doing so are swallowed.
                        try {
                            if (it is HttpException) {
                                val responseBody = it.response()
                                val errorResponse = ErrorUtils.getErrorResponse(responseBody!!.errorBody())
                                if (errorResponse!!.errorMessage == null) {
                                    if (errorResponse.error != null) {
                                        if (errorResponse.error == "Token has expired") {
                                            view!!.showTokenExpiredDialog()
                                        }
                                    } else {
                                        showError("server_error")
                                    }
                                } else {
                                    showError("server_error")
                                }
                            } else {
                                showError("server_error")
                            }
                        } catch (e: Exception) {

                        }
                    })
        } else {
            view!!.showLoading(false)
            view!!.showError("network_error")
        }
    }

    /**
     * The watchList parameter shadows the field of the same name; only its id is sent, and
     * position is handed back unchanged so the view can remove that row.
     */
    fun removeWatchList(watchList: WatchListModel, token: String?, position: Int) {
        view!!.showLoading(true)
        // No connectivity check is made here; being offline ends in the error handler like any
        // other failure.
        dataManager.laravelDeleteWatchList(watchList.id, token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached()) {
                        view!!.removeWatchList(position)
                        view!!.showLoading(false)
                    }
                }, {
                    debugLog.l("FUCK :: $it")
                    // Any failure, whatever its type, ends as a server_error after loading is
                    // hidden.
                    if (isViewAttached()) {
                        showPlaylistError()
                    }
                })
    }

    /**
     * view is asserted non-null, so callers check isViewAttached() first, as removeWatchList does.
     */
    fun showPlaylistError() {
        view!!.showLoading(false)
        this.showError("server_error")
    }

    /**
     * The codes passed in this class are "server_error" and "network_error".
     */
    private fun showError(string: String) {
        view!!.showError(string)
    }

    private fun getLatestList(auth: String, sessionToken: String, offset: Int, limit: Int): Observable<List<LatestModel>> {
        return dataManager.getLatestObservable(auth, sessionToken, offset, limit)
    }

    private fun getPopularList(auth: String, sess: String, offset: Int, limit: Int): Observable<List<PopularModel>> {
        return dataManager.getPopularObservable(auth, sess, offset, limit)
    }

    private fun getBannerList(auth: String, sess: String, key: Int): Observable<List<BannerModel>> {
        return dataManager.getBannerObservable(auth, sess, key)
    }

    /**
     * Loading is hidden on both paths; any failure, including an expired token, is reported as
     * setLatestModel(null) with no token-expired dialog.
     */
    fun getLatest(auth: String?, sessToken: String?, offset: Int, limit: Int) {
        dataManager.getLatest(auth, sessToken, offset, limit).compose(SchedulerUtils.ioToMain())
                .subscribe(
                        {
                            if (isViewAttached()) {
                                view!!.showLoading(false)
                                // The result is cast to List<LatestModel> and asserted non-null
                                // before it reaches the view.
                                view!!.setLatestModel((it as List<LatestModel>?)!!)
                            }
                        }
                ) {
                    try {
                        if (isViewAttached()) {
                            view!!.setLatestModel(null)
                            view!!.showLoading(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
    }

    /**
     * Loads the popular list; a failure follows the token-expiry check used in checkVersion, with
     * showPopularError as the fallback.
     */
    fun getPopular(auth: String?, sess: String?, offset: Int, limit: Int) {
        dataManager.getPopular(auth, sess, offset, limit).compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached()) {
                        view!!.showLoading(false)
                        view!!.setPopularModel((it as List<PopularModel>?)!!)
                    }
                }, {
                    try {
                        if (it is HttpException) {
                            val responseBody = it.response()
                            val errorResponse = ErrorUtils.getErrorResponse(responseBody!!.errorBody())
                            if (errorResponse!!.errorMessage == null) {
                                if (errorResponse.error != null) {
                                    if (errorResponse.error == "Token has expired") {
                                        view!!.showTokenExpiredDialog()
                                    }
                                } else {
                                    showPopularError()
                                }
                            } else {
                                showPopularError()
                            }
                        } else {
                            showPopularError()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                })
    }

    /**
     * A null list tells the view that popular items could not be loaded.
     */
    fun showPopularError() {
        if (isViewAttached()) {
            view!!.setPopularModel(null)
            view!!.showLoading(false)
        }
    }

    /**
     * key is passed to DataManager.getBanner unchanged; on success the banners are set before
     * loading is hidden.
     */
    fun getBanner(auth: String?, sess: String?, key: Int) {
        dataManager.getBanner(auth, sess, key).compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (isViewAttached()) {
                        view!!.setBannerModel((it as List<BannerModel>?)!!)
                        view!!.showLoading(false)
                    }
                }, {
                    try {
                        if (it is HttpException) {
                            val responseBody = it.response()
                            val errorResponse = ErrorUtils.getErrorResponse(responseBody!!.errorBody())
                            if (errorResponse!!.errorMessage == null) {
                                if (errorResponse.error != null) {
                                    if (errorResponse.error == "Token has expired") {
                                        view!!.showTokenExpiredDialog()
                                    }
                                } else {
                                    showBannerError()
                                }
                            } else {
                                showBannerError()
                            }
                        } else {
                            showBannerError()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                })
    }

    /**
     * A null list tells the view that banners could not be loaded.
     */
    fun showBannerError() {
        if (isViewAttached()) {
            view!!.setBannerModel(null)
            view!!.showLoading(false)
        }
    }

    /**
     * Sends the connection state and app version as JSON, e.g.
     * {"connection":"wifi","version":"1.2"}, with session as the token; the reply and any error
     * are only written to the debug log.
     */
    fun sendLog(auth: String?, session: String?, state: String?, version: String?) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("connection", state)
        jsonObject.addProperty("version", version)
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

        dataManager.laravelSendLogs(session, body)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ logModel ->
                    debugLog.l("$TAG USING : $logModel")
                }, {
                    debugLog.l("$TAG error ${it.localizedMessage}")
                })
    }

    fun sendAdsViewCount(token: String?, adId: String) {

    }
}
