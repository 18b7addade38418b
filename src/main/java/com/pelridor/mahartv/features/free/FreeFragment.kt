/*
 * Shows free items in a three-column grid, first fetching ads and then loading the list page by
 * page through Paginate. On view creation the presenter is attached, helpers are built, the grid
 * is set up and apiCall runs. Whether the ad request succeeds or fails, initPaginate then resets
 * the paging state and binds Paginate to the list. Paginate calls onLoadMore, which posts
 * contentCallback after 2000 ms to ask the presenter for the page at offset. The presenter answers
 * through setPopularList, showError, showEmpty or loadedAll, which share the loading, loadAll and
 * offset fields, while viewHanlder picks which of the progress bar, error view and list is
 * visible.
 */
package com.pelridor.mahartv.features.free

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindView

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.AdmobModel
import com.pelridor.mahartv.data.model.response.Ads
import com.pelridor.mahartv.data.model.response.AllPopularModel
import com.pelridor.mahartv.features.base.BaseFragment
import com.pelridor.mahartv.features.common.ErrorView
import com.pelridor.mahartv.features.popular.PopularFragMvpView
import com.pelridor.mahartv.features.popular.PopularFragPresenter
import com.pelridor.mahartv.injection.component.FragmentComponent
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.ViewHelper
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemCreator
import com.paginate.recycler.LoadingListItemSpanLookup

import javax.inject.Inject

class FreeFragment : BaseFragment(), ErrorView.ErrorListener,
    Paginate.Callbacks, PopularFragMvpView {
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.error_view)
    lateinit var errorView: ErrorView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar
    /**
     * Set in onAttach, which runs before onViewCreated, so initComponent can use it to build its
     * helpers.
     */
    private lateinit var fragmentActivity: FragmentActivity

    @Inject
    lateinit var dialogUtils: DialogUtils

    @Inject
    lateinit var presenter: PopularFragPresenter
    lateinit var adapter: FreeAdapter
    private lateinit var viewHelper: ViewHelper
    private var paginate: Paginate? = null
    private var loading = false
    internal var loadAll = false
    /**
     * Page counter sent to the presenter; initPaginate sets it to 1, and each delivered page adds
     * one.
     */
    var offset = 0
    var limit = 0
    private lateinit var handler: Handler
    private lateinit var mmConvertUtils: MMConvertUtils
    private var isHomeActivity = false
    private lateinit var preferencesHelper: PreferencesHelper
    /**
     * Only the first page (offset 1) switches the list into view. Offset then goes from 1 to 2, so
     * the next contentCallback asks for page 2. Clearing loading lets Paginate trigger again.
     */
    override fun setPopularList(popularModel: AllPopularModel) {
        if (offset == 1) {
            viewHanlder(1)
        }
        offset++
        loading = false
        adapter.setMovieList(popularModel.popularList)
        Glide.get(fragmentActivity).clearMemory()
    }

    /**
     * Clears loading so the request is no longer seen as running, then hides the list behind a
     * server_error view; the error text is not used.
     */
    override fun showError(error: String) {
        loading = false
        errorView.setErrorType("server_error")
        viewHanlder(2)
    }

    override fun showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(activity)
    }

    override fun showEmpty() {
        loading = false
        errorView.setErrorType("empty_error")
        viewHanlder(2)
    }

    override fun checkLanguage() {}
    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun onLoadMore() {
        // Set at once so Paginate does not fire again during the 2000 ms delay; it is cleared when
        // the requested page or an error arrives.
        loading = true
        handler.postDelayed(contentCallback, 2000)
    }

    override fun isLoading(): Boolean {
        return loading
    }

    /**
     * Makes hasLoadedAllItems return true and stops Paginate from loading more or showing its
     * loading row.
     */
    override fun loadedAll() {
        loadAll = true
        paginate?.setHasMoreDataToLoad(false)
    }

    override fun hasLoadedAllItems(): Boolean {
        return loadAll
    }

    /**
     * Runs on the main-thread handler after the onLoadMore delay; the page size is fixed at 12 and
     * the request uses the current offset.
     */
    private val contentCallback = Runnable {
        limit = 12
        presenter.getList(
            preferencesHelper.token,
            offset,
            limit,
            5, -1
        )
    }

    override fun getLayout(): Int {
        return R.layout.fragment_popular
    }

    /**
     * Called when retrying from the ErrorView (listener set in initComponent); it starts again
     * with the ad fetch, so paging restarts from offset 1.
     */
    override fun onReloadData() {
        apiCall()
    }

    /**
     * Must run before initRv and apiCall, because apiCall reads preferencesHelper and initPaginate
     * uses handler.
     */
    override fun initComponent() {
        mmConvertUtils = MMConvertUtils(fragmentActivity)
        handler = Handler()
        viewHelper = ViewHelper()
        errorView.setErrorListener(this)
        preferencesHelper = PreferencesHelper(fragmentActivity)
    }

    private fun initRv() {
        adapter = FreeAdapter()
        recyclerView.layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.getItemViewType(position)) {
                        FreeAdapter.HEADER, FreeAdapter.AD -> 3
                        FreeAdapter.NORMAL -> 1
                        else -> 1
                    }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachView()
        initComponent()
        initRv()
        apiCall()
    }

    private fun apiCall() {
        // When offline, Paginate is not bound and the network_error view is shown; the retry
        // through onReloadData is the way back.
        if (NetworkUtils.isConnected()) {
            presenter.getFreeAdsList(
                preferencesHelper.token, "free",
                object : FreeAdCallback {
                    override fun adList(adModelList: List<Ads>) {
                        adapter.setAdList(adModelList)
                        initPaginate()
                    }

                    override fun error() {
                        initPaginate()
                    }
                })
        } else {
            errorView.setErrorType("network_error")
            viewHanlder(2)
        }
    }

    /**
     * Unbinding the old Paginate and removing any pending contentCallback stops a delayed request
     * from an earlier binding from running with an offset that is then reset. A threshold of 10
     * starts loading when the last visible item comes within 10 of the end, and the loading row
     * spans all 3 columns.
     */
    private fun initPaginate() {
        if (paginate != null) {
            paginate!!.unbind()
        }
        handler.removeCallbacks(contentCallback)
        loading = false
        loadAll = false
        offset = 1
        limit = 0
        paginate = Paginate.with(recyclerView, this)
            .setLoadingTriggerThreshold(10)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .setLoadingListItemSpanSizeLookup(object : LoadingListItemSpanLookup {
                override fun getSpanSize(): Int {
                    return 3
                }
            })
            .build()
    }

    override fun intitPaganate() {}

    override fun onDestroyView() {
        // A pending delayed request is dropped so it cannot reach the presenter after the views
        // are destroyed.
        handler.removeCallbacks(contentCallback)
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }

    override fun getAdmodlist(result: List<AdmobModel.Data?>?) {}

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvLoading: TextView = itemView
            .findViewById<View>(R.id.tv_loading_text) as TextView

    }

    /**
     * Inflates loading_layout for Paginate's loading row. The full-span branch applies only to a
     * staggered grid; with this GridLayoutManager the width comes from the span lookup of 3 set in
     * initPaginate.
     */
    private inner class CustomLoadingListItemCreator : LoadingListItemCreator {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.loading_layout, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh: VH = holder as VH
            if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
                val layoutParams: StaggeredGridLayoutManager.LayoutParams =
                    vh.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * 0 shows the progress bar, 1 the list and 2 the error view, each hiding the other two; any
     * other value leaves visibility unchanged.
     */
    private fun viewHanlder(type: Int) {
        if (type == 0) {
            viewHelper.VISIBLE(progressBar)
            viewHelper.GONE(errorView)
            viewHelper.GONE(recyclerView)
        } else if (type == 1) {
            viewHelper.VISIBLE(recyclerView)
            viewHelper.GONE(progressBar)
            viewHelper.GONE(errorView)
        } else if (type == 2) {
            viewHelper.VISIBLE(errorView)
            viewHelper.GONE(progressBar)
            viewHelper.GONE(recyclerView)
        }
    }
}
