/*
 * Loads and deletes a user's watch list through DataManager and reports results to the attached
 * WatchMovieListFragMvpView. getWatchMovieList passes the fetched list to initWatchMovies, or an
 * empty list on failure. removeWatchList wraps the delete in showLoading calls and, on success,
 * tells the view which position to remove.
 */
package com.pelridor.mahartv.features.main.watchlist

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.WatchListModel
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import javax.inject.Inject
import retrofit2.HttpException

class MainWatchMoviesFragPresenter @Inject constructor(private val dataManager: DataManager) :
    BasePresenter<WatchMovieListFragMvpView>() {

    fun getWatchMovieList(userId: String, token: String) {
        // Without a connection nothing is requested and the view gets no callback, so it keeps
        // whatever it showed before.
        if (NetworkUtils.isConnected()) {
            dataManager.laravelGetWatchList(userId, token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                    {
                        view!!.initWatchMovies(it)
                    },
                    {
                        // A failed request hides the section, as an empty list does.
                        view?.initWatchMovies(emptyList())
                        // Any exception while reading the HTTP error body, including one from the
                        // !! on response(), is caught and ignored.
                        try {
                            if (it is HttpException) {
                                val errorBody = it.response()!!.errorBody()
                                val error = ErrorUtils.getErrorResponse(errorBody)
                                if (error.errorMessage == null) {
                                    val errorText = error.error
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                )
        }
    }

    fun removeWatchList(watchList: WatchListModel, token: String, position: Int) {
        // showLoading(false) is called in both the success and error paths.
        view!!.showLoading(true)
        // The record is deleted by watchList.id, while position goes back to the view unchanged,
        // so it must still index the same row when the request finishes.
        dataManager.laravelDeleteWatchList(watchList.id, token)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                {
                    view?.removeWatchList(position)
                    view?.showLoading(false)
                },
                {
                    debugLog.l("FUCK :: $it")
                    view?.showLoading(false)
                })
    }
}
