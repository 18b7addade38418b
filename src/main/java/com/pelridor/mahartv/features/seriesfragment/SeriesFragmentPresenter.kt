/*
 * Loads one page of series through DataManager on an IO thread and delivers it on the main thread.
 * It also drives the view's end-of-data, empty and error states.
 */
package com.pelridor.mahartv.features.seriesfragment

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.model.response.AllSeriesListModel
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils

import javax.inject.Inject

class SeriesFragmentPresenter @Inject
constructor(val dataManager: DataManager) : BasePresenter<SeriesFragmentMvpView>() {

    // The caller receives the page through response, even when that page is empty.
    fun getSeriesList(token:String,page:Int,response:(AllSeriesListModel)->Unit){

        dataManager.laravelSeriesList(token,page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({

                    // An empty page ends paging. On page 1 it also means there is nothing at all,
                    // so the empty state is shown.
                    if (it.seriesList.isEmpty())
                    {
                        view.loadedAll()
                        if (page == 1) {
                            view.showEmpty()
                        }
                    }

                    // Runs after the end-of-data handling, so the caller sees the final paging
                    // state.
                    response(it)

                },{
                    debugLog.l("ERROR :: "+it.localizedMessage)
                    // Without the attached check, an error arriving after detach would be sent to
                    // a missing view.
                    if (isViewAttached) view.showError("server_error")
                })
    }
}
