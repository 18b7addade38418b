/*
 * Shows the playlist home. onViewCreated builds the list and a FeedPager, requests page 1 and
 * starts an app version check. Paging state lives in FeedPager: the presenter's results come back
 * through initPlayList, showEmpty and showServerError, each of which updates the pager, and Reload
 * in the error view asks it for the last requested page again. Taps on a playlist and the version
 * result are passed to the host activity when it is a HomeActivity.
 */
package com.pelridor.mahartv.features.main

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel
import com.pelridor.mahartv.data.model.response.MoviePlaylistModel
import com.pelridor.mahartv.features.adapter.MainPlayListAdapter
import com.pelridor.mahartv.features.base.BaseFragment
import com.pelridor.mahartv.features.common.ErrorView
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.injection.component.FragmentComponent
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.bumptech.glide.Glide
import javax.inject.Inject

/**
 * Playlist home: a paged list of playlist rows. The next page is asked for when the list is
 * scrolled to its end, until the server's last page.
 */
class MainFragment : BaseFragment(), MainFragmentMvpView, MainPlayListAdapter.PlayListDetailClickListener,
    ErrorView.ErrorListener {

    /**
     * The lateinit bindings must be bound before use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.nestedScroll)
    lateinit var mScrollView: NestedScrollView

    @BindView(R.id.mainRv)
    lateinit var rvPlayList: RecyclerView

    @BindView(R.id.pbLoadMore)
    lateinit var pbLoadMore: ProgressBar

    @BindView(R.id.error_view)
    lateinit var errorView: ErrorView

    @Inject
    lateinit var presenter: MainFragPresenter

    @Inject
    lateinit var dialogUtils: DialogUtils

    /**
     * Null until onAttach; the !! reads after that rely on the fragment being attached.
     */
    var fragmentActivity: FragmentActivity? = null
    private lateinit var playListAdapter: MainPlayListAdapter
    /**
     * Lazy, so the context is read on first use, which happens after attach.
     */
    private val preferencesHelper: PreferencesHelper by lazy { PreferencesHelper(context) }
    /**
     * Created in initComponents, which must run before feedPager.loadPage.
     */
    private lateinit var feedPager: FeedPager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComponents()
        // Page 1 does not show the bottom progress bar; FeedPager shows it only for pages above 1.
        feedPager.loadPage(1)
        // The integer versionCode is sent as a string, with an empty first argument.
        val versionCode = fragmentActivity!!.packageManager.getPackageInfo(fragmentActivity!!.packageName, 0).versionCode
        presenter.checkVersion("", preferencesHelper.token, versionCode.toString())
    }

    private fun initComponents() {
        errorView.setErrorListener(this)
        playListAdapter = MainPlayListAdapter(Glide.with(this), fragmentActivity!!)
        playListAdapter.setPlayListDetailClickListener(this)
        rvPlayList.layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false)
        // Nested scrolling is turned off so the NestedScrollView does the scrolling and
        // FeedPager's listener can detect the bottom.
        rvPlayList.isNestedScrollingEnabled = false
        rvPlayList.adapter = playListAdapter
        // The token is read at each request, not captured once.
        feedPager = FeedPager(mScrollView, pbLoadMore, errorView) { page ->
            presenter.getPlayList(preferencesHelper.token, page)
        }
    }

    override fun showEmpty() {
        feedPager.showEmpty()
    }

    override fun showServerError() {
        feedPager.showServerError()
    }

    override fun initPlayList(playList: List<MoviePlaylistModel>, currentPage: Int, lastPage: Int) {
        // The pager is updated before the rows are set, so loading clears and the next scroll to
        // the bottom can request currentPage + 1.
        feedPager.pageLoaded(currentPage, lastPage)
        playListAdapter.setPlayList(playList)
    }

    override fun checkVersionResult(result: CheckAppVersionModel) {
        (fragmentActivity as? HomeActivity)?.showVersionUpdate(result)
    }

    override fun checkVersionError() {
        debugLog.l("MainFragment :: version check failed")
    }

    override fun showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(fragmentActivity)
    }

    override fun onPlayListDetailClicked(playList: MoviePlaylistModel?) {
        // Null rows are ignored; the playlist id is passed as a string.
        if (playList != null) {
            (fragmentActivity as? HomeActivity)?.goToPopularFragment(4, playList.playlistId.toString())
        }
    }

    override fun onReloadData() {
        // This re-requests the page that last failed or was skipped while offline, not always page
        // 1.
        feedPager.reload()
    }

    override fun getLayout(): Int = R.layout.fragment_main

    override fun inject(fragmentComponent: FragmentComponent?) {
        // Throws if the component is null.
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
        // Throws ClassCastException if the host is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }
}
