/*
 * Shows the user's watch list as a horizontal row and lets the user remove entries after
 * confirming in a dialog. When the view is created, the fragment attaches to the injected
 * presenter and builds the adapter. It then requests the list, or hides the section if there is no
 * connection. The presenter answers through initWatchMovies, removeWatchList and showLoading, and
 * viewHandler turns each outcome into visibility changes. A Handler repeats loadWatchMovies every
 * second while pending additions remain, and detachPresenter cancels it.
 */
package com.pelridor.mahartv.features.main.watchlist

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.WatchListModel
import com.pelridor.mahartv.features.adapter.GlideImageLoadingService
import com.pelridor.mahartv.features.adapter.WatchListAdapter
import com.pelridor.mahartv.features.base.BaseFragment
import com.pelridor.mahartv.injection.component.FragmentComponent
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.ViewHelper
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.facebook.shimmer.ShimmerFrameLayout
import javax.inject.Inject
import ss.com.bannerslider.Slider

class MainWatchMoviesFragment : BaseFragment(), WatchMovieListFragMvpView,
    WatchListAdapter.WatchListClickListener {
    @BindView(R.id.watch_movies_place_holder)
    lateinit var watchMoviesPlaceHolder: ShimmerFrameLayout

    @BindView(R.id.tv_watch_movie_title)
    lateinit var tvWatchMovieTitle: TextView

    @BindView(R.id.rv_watch_movie_list)
    lateinit var rvWatchMovieList: RecyclerView

    @BindView(R.id.watch_movies_layout)
    lateinit var watchMoviesLayout: ConstraintLayout

    @Inject
    lateinit var presenter: MainWatchMoviesFragPresenter
    /**
     * Assigned in initComponents, which runs before the first load, so the callbacks that use it
     * find it ready.
     */
    private lateinit var watchMoviesAdapter: WatchListAdapter
    /**
     * Set from the host context in onAttach and passed to the adapter, the layout manager and the
     * delete dialog.
     */
    var fragmentActivity: FragmentActivity? = null
    /**
     * Built lazily on first access in onViewCreated, after attachment, so Glide.with(this) and the
     * context-based helpers get an attached fragment.
     */
    private val requestManager: RequestManager by lazy(::rMgr)
    private val viewHelper: ViewHelper by lazy(::vpHelper)
    private val preferencesHelper: PreferencesHelper by lazy(::prefHelper)
    private val mmUtils: MMConvertUtils by lazy(::mmUtilsMth)
    val TAG = "MainWatchMoviesFragment::"

    private fun mmUtilsMth(): MMConvertUtils = MMConvertUtils(context)
    private fun prefHelper(): PreferencesHelper = PreferencesHelper(this.context)
    private fun vpHelper(): ViewHelper = ViewHelper()

    private fun rMgr(): RequestManager = Glide.with(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachView()
        initComponents()
        initWatchMoviesApi()
    }

    private fun initWatchMoviesApi() {
        if (NetworkUtils.isConnected()) {
            loadWatchMovies()
        } else {
            viewHandler(2, null)
        }
    }

    /**
     * The Handler is tied to the constructing thread's Looper, and runnable re-enters
     * loadWatchMovies to form the polling loop.
     */
    val handler = Handler()
    val runnable: Runnable = Runnable {
        loadWatchMovies()
    }

    // Retries every second while watch-list additions are still being sent, then loads the list
    private fun loadWatchMovies() {
        // A null queue and an empty queue both go straight to the fetch, and removeCallbacks drops
        // any retry still waiting. For example, a size of 2 posts a retry, and each later pass
        // posts again until the size reaches 0, then fetches once.
        if (preferencesHelper.sendingWatchMovie != null){
            if (preferencesHelper.sendingWatchMovie.size() > 0){
                handler.postDelayed(runnable,1000)
            }
            if (preferencesHelper.sendingWatchMovie.size() == 0){
                handler.removeCallbacks(runnable)
                presenter.getWatchMovieList(preferencesHelper.userData.id, preferencesHelper.token)
            }
        }else{
            handler.removeCallbacks(runnable)
            presenter.getWatchMovieList(preferencesHelper.userData.id, preferencesHelper.token)
        }
    }

    private fun initComponents() {
        // Registers an image loader for the banner slider, backed by this fragment's Glide
        // RequestManager.
        Slider.init(GlideImageLoadingService(requestManager))
        tvWatchMovieTitle.text = mmUtils.convertLanguage(getString(R.string.watch_list), getString(R.string.watch_list))
        rvWatchMovieList.setHasFixedSize(true)
        watchMoviesAdapter = WatchListAdapter(fragmentActivity,requestManager,this)
        rvWatchMovieList.layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false)
        rvWatchMovieList.adapter = watchMoviesAdapter
    }

    /**
     * Shows the section only for a non-empty list, then hands the list to the adapter.
     */
    override fun initWatchMovies(movieList: List<WatchListModel>) {
        viewHandler(1, movieList)
        watchMoviesAdapter.setWatchList(movieList)
    }

    /**
     * If the adapter is empty after the removal, an empty list is passed so viewHandler hides the
     * whole section.
     */
    override fun removeWatchList(position: Int) {
        watchMoviesAdapter.removeWatchList(position)
        if (watchMoviesAdapter.itemCount == 0){
            viewHandler(1, ArrayList())
        }
    }

    // type 0: loading, 1: list loaded, 2: no connection
    private fun viewHandler(type: Int?, watchMovies: List<WatchListModel>?) {
        // A null or unknown type changes nothing. In case 1, a null list stops and hides the
        // placeholder but leaves the layout's visibility as it was.
        when (type) {
            0 -> viewHelper.VISIBLE(watchMoviesPlaceHolder)
            1 -> {
                watchMoviesPlaceHolder.stopShimmer()
                viewHelper.GONE(watchMoviesPlaceHolder)
                if (watchMovies != null) {
                    if (watchMovies.isEmpty()) {
                        viewHelper.GONE(watchMoviesLayout)
                    } else {
                        viewHelper.VISIBLE(watchMoviesLayout)
                    }
                }
            }
            2 -> {
                viewHelper.GONE(watchMoviesLayout)
            }
        }
    }

    override fun inject(fragmentComponent: FragmentComponent?) {
        // A null component throws here instead of leaving presenter and dialogUtils uninjected.
        fragmentComponent!!.inject(this)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_watch_movies
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    /**
     * Removing the queued runnable first stops a pending retry from calling the presenter after
     * detachView.
     */
    override fun detachPresenter() {
        handler.removeCallbacks(runnable)
        presenter.detachView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that is not a FragmentActivity throws ClassCastException here.
        fragmentActivity = context as FragmentActivity?
    }

    override fun onWatchListClicked(position: Int, watchList: WatchListModel) {
        showRemoveWatchListDialog(position, watchList)
    }

    override fun showLoading(isShow: Boolean) {
        if (isShow){
            showDialog()
        }else{
            hideDialog()
        }
    }

    /**
     * Only showDialog assigns this, and hideDialog reads it, so showLoading(true) must come before
     * showLoading(false).
     */
    lateinit var mDialog: MaterialDialog
    private fun showDialog() {
        mDialog = MaterialDialog.Builder(context!!)
            .customView(R.layout.loading_layout, false)
            .show()
    }

    private fun hideDialog() {
        mDialog.dismiss()
    }


    /**
     * Only the positive button asks the presenter to remove the item, and it passes the token and
     * the adapter position along.
     */
    fun showRemoveWatchListDialog(position: Int,watchList: WatchListModel){
        dialogUtils.showWatchListDelete(fragmentActivity, position, watchList, preferencesHelper.token, object : DialogUtils.MessageDialogCallback {
            override fun onPositiveBtnClick() {
                presenter.removeWatchList(watchList,preferencesHelper.token,position)
            }

            override fun onNegativeBtnClick() {

            }
        })
    }

    @Inject lateinit var dialogUtils: DialogUtils
}
