package com.pelridor.mahartv.features.main

import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import com.pelridor.mahartv.features.common.ErrorView
import com.pelridor.mahartv.utils.ViewHelper
import com.blankj.utilcode.util.NetworkUtils

/**
 * Paging of a feed in a NestedScrollView (playlist home, home feed): at the bottom of the scroll view the next
 * page is asked for through requestPage, once per page, until the server's last page.
 */
class FeedPager(
    scrollView: NestedScrollView,
    private val pbLoadMore: ProgressBar,
    private val errorView: ErrorView,
    private val requestPage: (Int) -> Unit
) {

    private val viewHelper = ViewHelper()
    private var currentPage = 1
    private var lastPage = 1
    private var loading = false
    private var requestedPage = 1

    init {
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight && !loading && currentPage < lastPage) {
                loadPage(currentPage + 1)
            }
        })
    }

    fun loadPage(page: Int) {
        requestedPage = page
        if (NetworkUtils.isConnected()) {
            loading = true
            if (page > 1) viewHelper.VISIBLE(pbLoadMore)
            requestPage(page)
        } else {
            errorView.setErrorType("network_error")
            viewHelper.VISIBLE(errorView)
        }
    }

    fun showEmpty() {
        loading = false
        errorView.setErrorType("empty_error")
        viewHelper.VISIBLE(errorView)
    }

    /** A failed page: the feed stops waiting for it, and Reload asks for it again. */
    fun showServerError() {
        loading = false
        viewHelper.GONE(pbLoadMore)
        errorView.setErrorType("server_error")
        viewHelper.VISIBLE(errorView)
    }

    fun pageLoaded(currentPage: Int, lastPage: Int) {
        loading = false
        this.currentPage = currentPage
        this.lastPage = lastPage
        viewHelper.GONE(pbLoadMore)
        viewHelper.GONE(errorView)
    }

    fun reload() {
        viewHelper.GONE(errorView)
        loadPage(requestedPage)
    }
}
