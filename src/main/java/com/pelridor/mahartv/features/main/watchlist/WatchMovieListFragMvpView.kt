/*
 * Callbacks through which the watch-list presenter delivers the list, reports a removed position
 * and toggles loading.
 */
package com.pelridor.mahartv.features.main.watchlist

import com.pelridor.mahartv.data.model.response.WatchListModel
import com.pelridor.mahartv.features.base.MvpView

interface WatchMovieListFragMvpView : MvpView {
    fun initWatchMovies(banner: List<WatchListModel>)
    fun removeWatchList(position: Int)
    fun showLoading(isShow: Boolean)
}
