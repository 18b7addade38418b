/*
 * Shows the home tab as one vertical RecyclerView whose rows are built from the lists the
 * presenter returns. onViewCreated starts the load. showSuccess rebuilds the rows list and creates
 * a new MainFragAdapter over it, and setWatchList, setBannerModel and setPopularModel later patch
 * rows in that list. Taps on watch list items, playlists and banners come back here through the
 * adapter's listener interfaces and go either to the presenter or to the host HomeActivity.
 * fragmentActivity, set in onAttach, is the context for dialogs and the adapter.
 */
package com.pelridor.mahartv.features.homefragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.BannerModel
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel
import com.pelridor.mahartv.data.model.response.LatestModel
import com.pelridor.mahartv.data.model.response.MoviePlaylistModel
import com.pelridor.mahartv.data.model.response.NewMainScreenContentsModel
import com.pelridor.mahartv.data.model.response.PopularModel
import com.pelridor.mahartv.data.model.response.TopActorModel
import com.pelridor.mahartv.data.model.response.WatchListModel
import com.pelridor.mahartv.features.adapter.GlideImageLoadingService
import com.pelridor.mahartv.features.adapter.MainFragAdapter
import com.pelridor.mahartv.features.adapter.WatchListAdapter
import com.pelridor.mahartv.features.base.BaseFragment
import com.pelridor.mahartv.features.common.ErrorView
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.features.log.LogPresenter
import com.pelridor.mahartv.features.main_v2.openBanner
import com.pelridor.mahartv.injection.component.FragmentComponent
import com.pelridor.mahartv.utils.ViewHelper
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import ss.com.bannerslider.Slider
import javax.inject.Inject

/**
 * The old home tab: banners, top actors, the watch list and recommended movies, loaded in one chain
 * by HomeFragPresenter.getPlaylist and shown as rows of MainFragAdapter.
 */
class HomeFragment : BaseFragment(), HomeFragMvpView, WatchListAdapter.WatchListClickListener,
    MainFragAdapter.PlayListDetailClickListener, MainFragAdapter.BannerListener, ErrorView.ErrorListener {

    @BindView(R.id.rv_home)
    lateinit var rvHome: RecyclerView

    @BindView(R.id.error_view_home)
    lateinit var errorView: ErrorView

    @Inject
    lateinit var presenter: HomeFragPresenter

    @Inject
    lateinit var dialogUtils: DialogUtils

    @Inject
    @JvmField
    var logPresenter: LogPresenter? = null

    /**
     * Null until onAttach; showLoading(true) and showSuccess force it with !!, so they need the
     * fragment attached.
     */
    var fragmentActivity: FragmentActivity? = null
    private lateinit var mainFragAdapter: MainFragAdapter
    /**
     * The rows handed to MainFragAdapter; showSuccess clears and refills it, and the set...Model
     * callbacks find or append rows in it by homeType.
     */
    private val rows = ArrayList<NewMainScreenContentsModel>()
    /**
     * Built on first use, which reads context, so that first use has to come after attach; here it
     * first happens in onViewCreated.
     */
    private val preferencesHelper: PreferencesHelper by lazy { PreferencesHelper(context) }
    private val viewHelper: ViewHelper by lazy { ViewHelper() }
    /**
     * The last dialog shown by showLoading(true), kept so showLoading(false) can dismiss it; it
     * stays null if loading was never shown, and the safe call then does nothing.
     */
    private var loadingDialog: MaterialDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets Glide as the banner slider's image loader before any banner row can be bound.
        Slider.init(GlideImageLoadingService(Glide.with(this)))
        errorView.setErrorListener(this)
        rvHome.layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false)
        // Starts the load; results come back through showSuccess, showError and the other
        // HomeFragMvpView methods.
        presenter.getPlaylist(preferencesHelper.token, preferencesHelper.userData.id)
    }

    /**
     * as? yields null when the host is not a HomeActivity, and the result is then dropped.
     */
    override fun checkVersionResult(result: CheckAppVersionModel) {
        (fragmentActivity as? HomeActivity)?.showVersionUpdate(result)
    }

    override fun checkVersionError() {
        debugLog.l("HomeFragment :: request failed")
    }

    override fun showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(fragmentActivity)
    }

    override fun showLoading(isShow: Boolean) {
        if (isShow) {
            loadingDialog = MaterialDialog.Builder(fragmentActivity!!)
                .customView(R.layout.loading_layout, false)
                .show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Needs showSuccess to have run, because mainFragAdapter is created only there and reading it
     * earlier throws UninitializedPropertyAccessException. Without a homeType 2 row the list is
     * left alone, but the adapter is still refreshed.
     */
    override fun setWatchList(watchList: List<WatchListModel>) {
        rows.firstOrNull { it.homeType == 2 }?.watchList = watchList
        mainFragAdapter.notifyDataSetChanged()
    }

    override fun showError(type: String) {
        errorView.setErrorType(type)
        viewHelper.VISIBLE(errorView)
    }

    /**
     * Each list becomes one row, in the order the home feed shows them: banner (0), actors (1),
     * watch list (2), recommended (3), popular (3) and one row per playlist.
     */
    override fun showSuccess(
        bannerList: ArrayList<BannerModel>?,
        playlistModels: ArrayList<MoviePlaylistModel>?,
        popularList: ArrayList<PopularModel>?,
        topActorList: MutableList<TopActorModel>?,
        recommendedList: ArrayList<PopularModel>?,
        watchList: MutableList<WatchListModel>?
    ) {
        viewHelper.GONE(errorView)
        rows.clear()
        // Rows 0 to 3 are added even when their list is null. For example, two popular items and
        // three playlists give homeTypes 0, 1, 2, 3, 3, 4, 4, 4 (eight rows), while an empty
        // popular list and null playlists give four rows.
        rows.add(NewMainScreenContentsModel().apply { homeType = 0; sliders = bannerList })
        rows.add(NewMainScreenContentsModel().apply { homeType = 1; actors = topActorList })
        rows.add(NewMainScreenContentsModel().apply { homeType = 2; this.watchList = watchList })
        rows.add(NewMainScreenContentsModel().apply { homeType = 3; recommendLists = recommendedList })
        if (!popularList.isNullOrEmpty()) {
            rows.add(NewMainScreenContentsModel().apply { homeType = 3; recommendLists = popularList })
        }
        playlistModels?.forEach { playlist ->
            rows.add(NewMainScreenContentsModel().apply { homeType = 4; playlists = listOf(playlist) })
        }
        // A new adapter is made on each call, so each successful load replaces the old adapter
        // instead of updating it.
        mainFragAdapter = MainFragAdapter(Glide.with(this), fragmentActivity!!, this)
        mainFragAdapter.setPlayListDetailClickListener(this)
        mainFragAdapter.setBannerListener(this)
        mainFragAdapter.setNewMainContentModel(rows)
        rvHome.adapter = mainFragAdapter
    }

    override fun removeWatchList(position: Int) {
        mainFragAdapter.removeWatchList(position)
    }

    /**
     * Latest movies have no row of their own in this tab; a failed load (null) shows the error
     * panel.
     */
    override fun setLatestModel(latestList: List<LatestModel>?) {
        if (latestList == null) showError("server_error")
    }

    override fun setPopularModel(popularList: List<PopularModel>?) {
        if (popularList == null) {
            showError("server_error")
        } else {
            // The new row is appended to rows, and setNewMainContentModel receives a one-row list
            // holding only that row.
            rows.add(NewMainScreenContentsModel().apply { homeType = 3; recommendLists = popularList })
            mainFragAdapter.setNewMainContentModel(listOf(rows.last()))
        }
    }

    override fun setBannerModel(bannerList: List<BannerModel>?) {
        if (bannerList == null) {
            showError("server_error")
        } else {
            // Updates the homeType 0 row in place; like setWatchList, it needs the mainFragAdapter
            // created in showSuccess.
            rows.firstOrNull { it.homeType == 0 }?.sliders = bannerList
            mainFragAdapter.notifyDataSetChanged()
        }
    }

    override fun onWatchListClicked(position: Int, watchList: WatchListModel) {
        // Nothing is removed until the dialog's positive button is pressed; position is passed on
        // to the presenter together with the item.
        dialogUtils.showWatchListDelete(fragmentActivity, position, watchList, preferencesHelper.token,
            object : DialogUtils.MessageDialogCallback {
                override fun onPositiveBtnClick() {
                    presenter.removeWatchList(watchList, preferencesHelper.token, position)
                }

                override fun onNegativeBtnClick() {
                }
            })
    }

    override fun onPlayListDetailClicked(playList: MoviePlaylistModel) {
        (fragmentActivity as? HomeActivity)?.goToPopularFragment(4, playList.playlistId.toString())
    }

    override fun onSliderClickListener(bannerData: BannerModel) {
        // Banner taps are ignored when the host is missing or is not a HomeActivity.
        val homeActivity = fragmentActivity as? HomeActivity ?: return
        openBanner(homeActivity, bannerData) {
            presenter.sendAdsViewDetailCount(preferencesHelper.token, bannerData.id, bannerData.bannerType.toString())
        }
    }

    /**
     * Only bannerType 1 counts a view when its slide comes up; other types send nothing.
     */
    override fun onSlideChangeListener(bannerData: BannerModel) {
        if (bannerData.bannerType == 1) {
            presenter.sendAdsViewCount(preferencesHelper.token, bannerData.id)
        }
    }

    override fun onReloadData() {
        viewHelper.GONE(errorView)
        // Hides the error panel, then reruns the same load as onViewCreated.
        presenter.getPlaylist(preferencesHelper.token, preferencesHelper.userData.id)
    }

    override fun getLayout(): Int = R.layout.fragment_home

    override fun inject(fragmentComponent: FragmentComponent?) {
        fragmentComponent!!.inject(this)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }
}
