/*
 * Declares what a home-tab presenter can tell its view: the version check result, token expiry,
 * loading, errors, the full set of home lists at once, and single lists refreshed later.
 * HomeFragment implements it by building adapter rows in showSuccess, then patching those rows
 * from setWatchList, setBannerModel and setPopularModel.
 */
package com.pelridor.mahartv.features.homefragment

import com.pelridor.mahartv.data.model.response.BannerModel
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel
import com.pelridor.mahartv.data.model.response.LatestModel
import com.pelridor.mahartv.data.model.response.MoviePlaylistModel
import com.pelridor.mahartv.data.model.response.PopularModel
import com.pelridor.mahartv.data.model.response.TopActorModel
import com.pelridor.mahartv.data.model.response.WatchListModel
import com.pelridor.mahartv.features.base.MvpView

/**
 * Callbacks HomeFragPresenter sends to the old home tab. A null list in the set...Model callbacks
 * means that request failed.
 */
interface HomeFragMvpView : MvpView {
    fun checkVersionResult(result: CheckAppVersionModel)
    fun checkVersionError()
    fun showTokenExpiredDialog()
    fun showLoading(isShow: Boolean)
    fun setWatchList(watchList: List<WatchListModel>)
    /**
     * type is a key such as "server_error", which HomeFragment passes through to
     * ErrorView.setErrorType.
     */
    fun showError(type: String)
    fun showSuccess(
        bannerList: ArrayList<BannerModel>?,
        playlistModels: ArrayList<MoviePlaylistModel>?,
        popularList: ArrayList<PopularModel>?,
        topActorList: MutableList<TopActorModel>?,
        recommendedList: ArrayList<PopularModel>?,
        watchList: MutableList<WatchListModel>?
    )
    fun removeWatchList(position: Int)
    fun setLatestModel(latestList: List<LatestModel>?)
    fun setPopularModel(popularList: List<PopularModel>?)
    fun setBannerModel(bannerList: List<BannerModel>?)
}
