/*
 * Defines what SeriesFragmentPresenter calls on its view, namely end of paging, the empty state
 * and errors. It also covers list updates and the pagination reset that the fragment implements.
 */
package com.pelridor.mahartv.features.seriesfragment

import com.pelridor.mahartv.data.model.response.SeriesListModel
import com.pelridor.mahartv.features.base.MvpView

interface SeriesFragmentMvpView : MvpView {

    fun setSeriesList(list: List<SeriesListModel>)

    fun showError(error:String)

    fun showTokenExpiredDialog()

    fun loadedAll()

    fun showEmpty()

    fun initPaginate()
}
