/*
 * Fetches the recommended movie list for an auth token and hands it to the attached view. The
 * request runs only while the device is online; offline, nothing is sent and the view gets no
 * callback. SchedulerUtils.ioToMain moves the result to the main thread, where it goes to
 * initRecommendedMovies. An HTTP failure has its error body parsed through ErrorUtils, and any
 * exception from that parsing is swallowed.
 */
package com.pelridor.mahartv.features.main.recommendedmovies

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.PopularModel
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.functions.Consumer

import javax.inject.Inject

import retrofit2.HttpException

class MainRecommendedMoviesFragPresenter @Inject constructor(private val dataManager: DataManager) : BasePresenter<RecommendedMoviesFragMvpView>(){
    fun getRecommendedMovieList(token: String?){
        if (NetworkUtils.isConnected()) {
            // The view is dereferenced with !! when the result arrives, so attachView must run
            // before this call.
            dataManager.laravelRecommendedList(token)
                .compose<List<PopularModel>>(SchedulerUtils.ioToMain())
                .subscribe(
                    Consumer { topRatedActors ->
                       view!!.initRecommendedMovies(topRatedActors!!)
                    },
                    Consumer { throwable ->
                        try {
                            // Errors that are not HTTP errors skip parsing entirely.
                            if (throwable is HttpException) {
                                val response = throwable.response()
                                val errorResponse = ErrorUtils.getErrorResponse(response!!.errorBody())

                                if (errorResponse!!.errorMessage == null) {
                                    errorResponse.error

                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    })
        }
    }
}
