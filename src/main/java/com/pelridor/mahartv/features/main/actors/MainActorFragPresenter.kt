/*
 * Fetches the top-actor list for a token when the device is online, and passes the result to
 * whichever view is attached. The request runs on an IO scheduler and delivers its result on the
 * main thread. Both the success and the error path call initTopActor, and the error path sends an
 * empty list, so the view leaves its loading state either way. Offline calls do nothing.
 */
package com.pelridor.mahartv.features.main.actors

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.ErrorUtils
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.blankj.utilcode.util.NetworkUtils
import retrofit2.HttpException
import javax.inject.Inject

class MainActorFragPresenter @Inject constructor(
    private val dataManager: DataManager
) : BasePresenter<ActorsFragMvpView>() {

    /**
     * Returns without doing anything when there is no connection; no callback reaches the view in
     * that case.
     */
    fun getActorList(token : String) {
        if (NetworkUtils.isConnected()) {
            dataManager.laravelGetTopActor(token)
                .compose(SchedulerUtils.ioToMain())
                .subscribe( { topActorList ->
                    view?.initTopActor(topActorList)
                }, { throwable ->
                    // A failed request hides the section, as an empty list does.
                    view?.initTopActor(emptyList())
                    try {
                        // Only HTTP failures carry an error body to parse.
                        if (throwable is HttpException) {
                            // Any exception thrown while reading or parsing the error body is
                            // swallowed by the catch below, so a failure here never escapes the
                            // subscriber.
                            val errorBody =
                                ErrorUtils.getErrorResponse(throwable.response()!!.errorBody())
                            if (errorBody.errorMessage == null) {
                                val errors = errorBody.error
                            }
                        }
                    } catch (e: Exception) {
                    }
                })
        }
    }
}
