/*
 * Shows a paged grid of series in a fragment, switching between a progress bar, the list and an
 * error view. The fragment takes its activity in onAttach, then onViewCreated attaches the
 * presenter, builds its helpers and checks the network before building pagination. Paginate asks
 * for pages through onLoadMore; each request runs after a two-second delay on a Handler and goes
 * through SeriesFragmentPresenter. The presenter answers through the view methods. The flags
 * isPaginateLoading and isLoadedAll and the page counter are shared between those callbacks.
 */
package com.pelridor.mahartv.features.seriesfragment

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
import com.pelridor.mahartv.data.local.model.SignUpLocalData
import com.pelridor.mahartv.data.model.response.SeriesListModel
import com.pelridor.mahartv.features.adapter.SeriesAdapter
import com.pelridor.mahartv.features.base.BaseFragment
import com.pelridor.mahartv.features.common.ErrorView
import com.pelridor.mahartv.injection.component.FragmentComponent
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.ViewHelper
import com.pelridor.mahartv.utils.debugLog
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemCreator

import javax.inject.Inject

class SeriesFragment : BaseFragment(), SeriesFragmentMvpView, Paginate.Callbacks, ErrorView.ErrorListener {

    /**
     * Resets pagination so the list starts again from page 1. Nothing here posts fakeCallback
     * directly, so the first request comes from Paginate calling onLoadMore.
     */
    override fun initPaginate() {
        // Unbinding the old Paginate and cancelling a pending delayed load stop a retry from
        // leaving two loaders, or a stale page request, running against the same list.
        if (paginate != null) paginate!!.unbind()
        handler.removeCallbacks(fakeCallback)
        // Tablets get four columns and other devices three; the trailing arguments set a vertical,
        // non-reversed grid.
        if (DeviceUtils.isTablet()) {
            rvSeriesList.layoutManager = GridLayoutManager(activity, 4, 1, false)
        } else {
            rvSeriesList.layoutManager = GridLayoutManager(activity, 3, 1, false)
        }
        rvSeriesList.adapter = seriesAdapter
        // These must be reset before Paginate is built, since Paginate reads isLoading and
        // hasLoadedAllItems to decide whether to call onLoadMore.
        isPaginateLoading = false
        isLoadedAll = false
        page = 1
        val customLoadingListItemCreator = CustomLoadingListItemCreator()
        // onLoadMore fires when the list scrolls to within 10 items of its end, and a loading row
        // is appended while more data is expected.
        paginate = Paginate.with(rvSeriesList, this)
                .setLoadingTriggerThreshold(10)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(customLoadingListItemCreator)
                .setLoadingListItemSpanSizeLookup { (rvSeriesList.layoutManager as GridLayoutManager).spanCount }
                .build()
    }

    /**
     * Needs initPaginate to have run first, or the !! on paginate throws; it also hides the
     * loading row.
     */
    override fun loadedAll() {
        isLoadedAll = true
        paginate!!.setHasMoreDataToLoad(false)
    }

    /**
     * The values 0, 1 and 2 select progress, content and error. Any other value leaves visibility
     * unchanged.
     */
    internal fun viewHanlder(type: Int) {
        when (type) {
            // progress load
            0 -> {
                viewHelper.VISIBLE(progressBar)
                viewHelper.GONE(errorView)
                viewHelper.GONE(rvSeriesList)
            }
            // content
            1 -> {
                viewHelper.VISIBLE(rvSeriesList)
                viewHelper.GONE(progressBar)
                viewHelper.GONE(errorView)
            }
            // error
            2 -> {
                viewHelper.VISIBLE(errorView)
                viewHelper.GONE(progressBar)
                viewHelper.GONE(rvSeriesList)
            }
        }
    }

    /**
     * Called by the presenter when the first page comes back empty.
     */
    override fun showEmpty() {
        errorView.setErrorType("empty_error")
        viewHanlder(2)
    }

    protected override fun inject(fragmentComponent: FragmentComponent?) {
        fragmentComponent!!.inject(this)
    }

    override fun showTokenExpiredDialog() {
        TODO("not implemented")
    }

    /**
     * Supplies the view for Paginate's loading row. This fragment always sets a GridLayoutManager,
     * so the full-span branch below does not apply, and the span lookup in initPaginate widens the
     * row instead.
     */
    private inner class CustomLoadingListItemCreator : LoadingListItemCreator {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.loading_layout, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as VH

            if (rvSeriesList.layoutManager is StaggeredGridLayoutManager) {
                val layoutParams = vh.itemView.layoutParams
                        as StaggeredGridLayoutManager.LayoutParams
                layoutParams.setFullSpan(true)
            }
        }
    }

    /**
     * The message argument is ignored; every error is shown as the server error type.
     */
    override fun showError(error: String) {
        errorView.setErrorType("server_error")
        viewHanlder(2)
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvLoading: TextView

        init {
            tvLoading = itemView.findViewById(R.id.tv_loading_text)
        }
    }

    /**
     * Paging state read by Paginate and updated by onLoadMore and fakeCallback; page is the next
     * page number to request.
     */
    var isPaginateLoading = false
    var isLoadedAll = false
    var page = 1
    var nextPageUrl = ""
    private val GRIDSPAN = 3
    @Inject
    lateinit var seriesFragmentPresenter: SeriesFragmentPresenter
    lateinit var seriesAdapter: SeriesAdapter
    lateinit var preferencesHelper: PreferencesHelper
    lateinit var userData: SignUpLocalData
    lateinit var mmConvertUtils: MMConvertUtils
    lateinit var viewHelper: ViewHelper
    lateinit var fragmentActivity: FragmentActivity
    lateinit var handler: Handler
    /**
     * Null until initPaginate builds it.
     */
    var paginate: Paginate? = null
    @BindView(R.id.error_view)
    lateinit var errorView: ErrorView
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.rv_series_list)


    lateinit var rvSeriesList: RecyclerView
    protected override fun getLayout(): Int {
        return R.layout.fragment_series
    }

    /**
     * The order matters. The presenter must be attached before any request, and initComponents
     * must create the handler, userData and adapter before initRequestAndResponse uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachView()
        initComponents()
        initRequestAndResponse()
        Glide.get(fragmentActivity).clearMemory()
    }

    /**
     * Relies on fragmentActivity from onAttach and on errorView being bound, so it can only run
     * after the view exists.
     */
    fun initComponents() {
        handler = Handler()
        viewHelper = ViewHelper()
        preferencesHelper = PreferencesHelper(fragmentActivity)
        mmConvertUtils = MMConvertUtils(fragmentActivity)
        userData = preferencesHelper.userData
        errorView.setErrorListener(this)
        seriesAdapter = SeriesAdapter(fragmentActivity, Glide.with(fragmentActivity))
    }

    /**
     * Without a connection no pagination is built, so no request is made until onReloadData
     * retries.
     */
    fun initRequestAndResponse() {
        if (NetworkUtils.isConnected())//check network connection
        {
            viewHanlder(0)

            //set paginate
            initPaginate()

        } else {
            errorView.setErrorType("network_error")
            viewHanlder(2)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }

    protected override fun attachView() {
        seriesFragmentPresenter.attachView(this)
    }

    protected override fun detachPresenter() {
        seriesFragmentPresenter.detachView()
    }

//    operational methods start
    override fun onLoadMore() {
        // Marking the load as in progress stops Paginate from calling onLoadMore again before this
        // page returns.
        isPaginateLoading = true

        //load more list items after a short delay
        handler.postDelayed(fakeCallback, 2000)
    }

    override fun isLoading(): Boolean {
        return isPaginateLoading
    }

    override fun hasLoadedAllItems(): Boolean {
        return isLoadedAll
    }

    /**
     * Requests the current page with the stored session token. On success, page 1 with items
     * switches from the progress bar to the list; for example page 1 returns items, the list shows
     * and page becomes 2. Only the success callback clears isPaginateLoading.
     */
    private val fakeCallback = Runnable {
        val sessionToken = userData.sessionToken

        seriesFragmentPresenter.getSeriesList(sessionToken,page,{

            setSeriesList(it.seriesList)
            if (page==1 && it.seriesList.isNotEmpty()) {viewHanlder(1)}
            page++
            isPaginateLoading = false

            Glide.get(fragmentActivity).clearMemory()


        })

    }

    /**
     * Called by the error view's retry; it repeats the network check and rebuilds pagination from
     * page 1.
     */
    override fun onReloadData() {
        debugLog.l("RELOAD :: RELOAD SUCCESS")
        initRequestAndResponse()
    }

    override fun setSeriesList(list: List<SeriesListModel>) {
        seriesAdapter.setSeriesList(list)
    }
}
