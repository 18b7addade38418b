package com.pelridor.mahartv.features.main

import com.pelridor.mahartv.data.model.response.CheckAppVersionModel
import com.pelridor.mahartv.data.model.response.MoviePlaylistModel
import com.pelridor.mahartv.features.base.MvpView

/**
 * Callbacks MainFragPresenter sends to the playlist home screen. Page numbers come from the server
 * response.
 */
interface MainFragmentMvpView : MvpView {
    fun showEmpty()
    fun showServerError()
    fun initPlayList(playList: List<MoviePlaylistModel>, currentPage: Int, lastPage: Int)
    fun checkVersionResult(result: CheckAppVersionModel)
    fun checkVersionError()
    fun showTokenExpiredDialog()
}
