/*
 * Callbacks that NewMainFragPresenter uses to push main-screen pages, ads, version-check outcomes,
 * watch-list removals and loading or error states into the screen.
 */
package com.pelridor.mahartv.features.main_v2

import com.pelridor.mahartv.data.model.response.CheckAppVersionModel
import com.pelridor.mahartv.data.model.response.NewMainScreenContentsModel
import com.pelridor.mahartv.data.model.response.VastModel
import com.pelridor.mahartv.features.base.MvpView

interface NewMainFragMvpView : MvpView {
    fun showLoading(show: Boolean)
    /**
     * currentPage and lastPage are passed through unchanged from the page response.
     */
    fun initNewMainScreen(data: List<NewMainScreenContentsModel>, currentPage: Int, lastPage: Int)
    fun VastResult(vast: VastModel)
    fun showEmpty()
    fun showServerError()
    fun checkVersionResult(result: CheckAppVersionModel)
    fun checkVersionError()
    /**
     * position is the adapter row given to the presenter's removeWatchList.
     */
    fun removeWatchList(position: Int)
    fun showTokenExpiredDialog()
}
