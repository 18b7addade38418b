/*
 * Sets up the home feed screen and routes the presenter's answers into it. onViewCreated builds
 * the adapter and a FeedPager, then sends the first page request, the free video-ad request and
 * the version check to the presenter. Page numbers and empty or error states go to FeedPager, and
 * rows go to MainFragAdapter. Taps on banners and playlists reach HomeActivity only when the host
 * is one. A watch-list delete waits for a confirm dialog, and the presenter's answer removes the
 * row by position. fragmentActivity is set in onAttach and read with !! during setup and in
 * showLoading.
 */
package com.pelridor.mahartv.features.main_v2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.BannerModel
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel
import com.pelridor.mahartv.data.model.response.MoviePlaylistModel
import com.pelridor.mahartv.data.model.response.NewMainScreenContentsModel
import com.pelridor.mahartv.data.model.response.VastModel
import com.pelridor.mahartv.data.model.response.WatchListModel
import com.pelridor.mahartv.features.adapter.GlideImageLoadingService
import com.pelridor.mahartv.features.adapter.MainFragAdapter
import com.pelridor.mahartv.features.adapter.WatchListAdapter
import com.pelridor.mahartv.features.base.BaseFragment
import com.pelridor.mahartv.features.common.ErrorView
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.features.main.FeedPager
import com.pelridor.mahartv.features.popular.PopularFragPresenter
import com.pelridor.mahartv.injection.component.FragmentComponent
import com.pelridor.mahartv.utils.Global
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import ss.com.bannerslider.Slider
import javax.inject.Inject

/**
 * The home feed: one row per home_screen_2 section (banner slider, top actors, watch list,
 * recommended movies or a playlist), paged as the list is scrolled to its end.
 */
class NewMainFragment : BaseFragment(), NewMainFragMvpView, WatchListAdapter.WatchListClickListener,
    MainFragAdapter.PlayListDetailClickListener, MainFragAdapter.BannerListener, ErrorView.ErrorListener {

    @BindView(R.id.nsv_new_main)
    lateinit var mScrollView: NestedScrollView

    @BindView(R.id.rv_main_new)
    lateinit var rvMain: RecyclerView

    @BindView(R.id.error_view_main)
    lateinit var errorView: ErrorView

    @BindView(R.id.new_pb_load)
    lateinit var pbLoadMore: ProgressBar

    @Inject
    lateinit var presenter: NewMainFragPresenter

    @Inject
    lateinit var dialogUtils: DialogUtils

    @Inject
    lateinit var popularpresenter: PopularFragPresenter

    /**
     * Set in onAttach, which Android runs before onViewCreated, so the !! reads during setup find
     * it set.
     */
    var fragmentActivity: FragmentActivity? = null
    private lateinit var mainFragAdapter: MainFragAdapter
    /**
     * Lazy, so context is read only on first use, in onViewCreated, when the fragment is already
     * attached.
     */
    private val preferencesHelper: PreferencesHelper by lazy { PreferencesHelper(context) }
    /**
     * Created in initComponents; every pager call, including the empty and error callbacks, needs
     * that to have run.
     */
    private lateinit var feedPager: FeedPager
    /**
     * Keeps the last dialog built so that showLoading(false) has something to dismiss; it is null
     * until the first showLoading(true).
     */
    private var loadingDialog: MaterialDialog? = null
    /** The video-ad setting for free content, as the server last sent it. */
    var vastModel: VastModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before loadPage(1), because it creates feedPager and the adapter that the
        // first page's rows go into.
        initComponents()
        // Entries left from an earlier run are sent before the feed loads.
        resendWatchMovies()
        feedPager.loadPage(1)
        presenter.getFreeVastAd(preferencesHelper.token)
        // The installed version code is sent as a string for the server-side update check; the
        // first checkVersion argument is passed as null.
        val versionCode = fragmentActivity!!.packageManager.getPackageInfo(fragmentActivity!!.packageName, 0).versionCode
        presenter.checkVersion(null, preferencesHelper.token, versionCode.toString())
    }

    private fun initComponents() {
        // The slider's image loader is set up before any banner row can be built by the adapter.
        Slider.init(GlideImageLoadingService(Glide.with(this)))
        errorView.setErrorListener(this)
        mainFragAdapter = MainFragAdapter(Glide.with(this), fragmentActivity!!, this)
        mainFragAdapter.setPlayListDetailClickListener(this)
        mainFragAdapter.setBannerListener(this)
        rvMain.layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false)
        // Nested scrolling is off, so the NestedScrollView handed to FeedPager does all the
        // scrolling that the pager watches.
        rvMain.isNestedScrollingEnabled = false
        rvMain.adapter = mainFragAdapter
        // This lambda is the only place a feed page is requested. The token is read again on each
        // call, so every page goes out with the current one.
        feedPager = FeedPager(mScrollView, pbLoadMore, errorView) { page ->
            presenter.getNewMainScreenContents(preferencesHelper.token, page)
        }
    }

    /**
     * Watch-list entries that could not be sent earlier (kept in PreferencesHelper) are sent again.
     */
    private fun resendWatchMovies() {
        // With nothing kept, this returns at once.
        val pending = preferencesHelper.sendingWatchMovie ?: return
        // When offline, nothing is sent here.
        if (!NetworkUtils.isConnected()) return
        for (item in pending) {
            // Each kept entry is cast to JsonObject and sent as a request of its own.
            presenter.resendWatchMovie(preferencesHelper.token, item as JsonObject, preferencesHelper)
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            loadingDialog = MaterialDialog.Builder(fragmentActivity!!)
                .customView(R.layout.loading_layout, false)
                .show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    override fun initNewMainScreen(data: List<NewMainScreenContentsModel>, currentPage: Int, lastPage: Int) {
        // FeedPager gets the server's page numbers before the rows reach the adapter.
        feedPager.pageLoaded(currentPage, lastPage)
        mainFragAdapter.setNewMainContentModel(data)
    }

    override fun VastResult(vast: VastModel) {
        vastModel = vast
    }

    override fun showEmpty() {
        feedPager.showEmpty()
    }

    override fun showServerError() {
        feedPager.showServerError()
    }

    /**
     * A version result is ignored when the host activity is not a HomeActivity.
     */
    override fun checkVersionResult(result: CheckAppVersionModel) {
        (fragmentActivity as? HomeActivity)?.showVersionUpdate(result)
    }

    override fun checkVersionError() {
        debugLog.l("NewMainFragment :: version check failed")
    }

    override fun removeWatchList(position: Int) {
        mainFragAdapter.removeWatchList(position)
    }

    override fun showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(fragmentActivity)
    }

    /**
     * position is captured by the dialog callback and sent to the presenter, whose answer arrives
     * in removeWatchList with that row index.
     */
    override fun onWatchListClicked(position: Int, watchList: WatchListModel) {
        dialogUtils.showWatchListDelete(fragmentActivity, position, watchList, preferencesHelper.token,
            object : DialogUtils.MessageDialogCallback {
                override fun onPositiveBtnClick() {
                    presenter.removeWatchList(watchList, preferencesHelper.token, position)
                }

                override fun onNegativeBtnClick() {
                }
            })
    }

    /**
     * The 4 is the same first argument openBanner passes for playlist banners, so both routes open
     * the playlist the same way.
     */
    override fun onPlayListDetailClicked(playList: MoviePlaylistModel) {
        (fragmentActivity as? HomeActivity)?.goToPopularFragment(4, playList.playlistId.toString())
    }

    override fun onSliderClickListener(bannerData: BannerModel) {
        // Banner taps do nothing unless the host is a HomeActivity.
        val homeActivity = fragmentActivity as? HomeActivity ?: return
        // The lambda is the ad-count request; openBanner runs it only for ad banners.
        openBanner(homeActivity, bannerData) { presenter.sendBannerAdCount(preferencesHelper.token, bannerData.id) }
    }

    /**
     * Ad banners count a view only while the Home tab is the one shown.
     */
    override fun onSlideChangeListener(bannerData: BannerModel) {
        // The literal "Home" is compared exactly. A slide shown while another tab is current, or
        // any non-ad banner, sends no view count.
        if (Global.currentTabName == "Home" && bannerData.bannerType == 1) {
            presenter.sendBannerAdViewCount(preferencesHelper.token, bannerData.id)
        }
    }

    override fun onReloadData() {
        // Retrying from the error view asks FeedPager to load again.
        feedPager.reload()
    }

    override fun getLayout(): Int = R.layout.fragment_new_main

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
        // The cast throws if the host is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }
}

/**
 * A banner tap on a home feed: an ad banner (bannerType 1) is counted through countAd and opens its link; any
 * other banner opens what its type names: 1 cast, 2 playlist, 3 movie, 4 series, 5 web link.
 */
fun Fragment.openBanner(homeActivity: HomeActivity, bannerData: BannerModel, countAd: () -> Unit) {
    // bannerType is checked first, so an ad banner never reaches the type dispatch, even when it
    // has a content_id.
    if (bannerData.bannerType == 1) {
        countAd()
        // An ad banner with no link is only counted.
        if (bannerData.link != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bannerData.link)))
        }
    } else if (bannerData.content_id != null) {
        // A type outside 1 to 5 matches no branch, so the tap is dropped.
        when (bannerData.type) {
            1 -> homeActivity.gotoCastDetail(bannerData.content_id)
            2 -> homeActivity.goToPopularFragment(4, bannerData.content_id)
            3 -> homeActivity.goToDetailActivity(bannerData.content_id)
            4 -> homeActivity.goToSeriesDetail(bannerData.content_id)
            5 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bannerData.link)))
        }
    }
}
