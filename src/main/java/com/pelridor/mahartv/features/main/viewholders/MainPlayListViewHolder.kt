/*
 * Binds one playlist row of a RecyclerView: a title, a "see more" button that reports the whole
 * playlist to a click listener, and a nested RecyclerView whose layout manager depends on the
 * playlist's viewType and whose items come from a new PopularMovieAdapter. bindData and
 * bindPlayData run the same steps and differ only in the listener interface they accept (one from
 * MainPlayListAdapter, one from MainFragAdapter) and in what they log, so a change to layout or
 * data selection has to be made in both. removeView hides the row's three views instead of binding
 * it.
 */
package com.pelridor.mahartv.features.main.viewholders

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.MoviePlaylistModel
import com.pelridor.mahartv.features.adapter.MainFragAdapter
import com.pelridor.mahartv.features.adapter.MainPlayListAdapter
import com.pelridor.mahartv.features.adapter.PopularMovieAdapter
import com.pelridor.mahartv.utils.MMConvertUtils
import com.bumptech.glide.RequestManager

class MainPlayListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvPlayListTitle: TextView = itemView.findViewById(R.id.tvPlaylistTitle)
    private val rvPlayList: RecyclerView = itemView.findViewById(R.id.rvChildPlayList)
    private val btnPlayListLoadMore: Button = itemView.findViewById(R.id.btnPlayListLoadMore)

    /**
     * Runs each time the holder is bound, and every step overwrites what an earlier bind set,
     * since holders are recycled between playlists. The title and the button text both come from
     * MMConvertUtils.convertLanguage, which gets the titleMy-side value first and the titleEn-side
     * value second.
     */
    fun bindData(
        playList: MoviePlaylistModel,
        requestManager: RequestManager,
        fragmentActivity: FragmentActivity,
        playListDetailClickListener: MainPlayListAdapter.PlayListDetailClickListener
    ) {
        Log.i("PLAYLIST", "BIND DATA " + playList.titleMy)
        val convertUtils = MMConvertUtils(fragmentActivity)
        tvPlayListTitle.text =
            convertUtils.convertLanguage(playList.titleMy, playList.titleEn)
        btnPlayListLoadMore.text =
            convertUtils.convertLanguage(
                fragmentActivity.getString(R.string.popular_videos_see_more_mm),
                fragmentActivity.getString(R.string.popular_videos_see_more_eng)
            )
        // The tag holds only the playlist id, while the click handler captures the whole playList
        // of this bind, so a recycled holder reports the playlist it was bound to last.
        btnPlayListLoadMore.tag = playList.playlistId
        btnPlayListLoadMore.setOnClickListener {
            playListDetailClickListener.onPlayListDetailClicked(
                playList
            )
        }

        // 1: two-column grid, 3: three-column grid (first item spans the row), otherwise a horizontal list
        val layoutManager: RecyclerView.LayoutManager?
        val linearLayout: RecyclerView.LayoutManager?
        when (playList.viewType) {
            // Each branch assigns exactly one of the two vals and leaves the other null, which the
            // let/run selection after the when depends on.
            1 -> {
                // With 2 spans and span size 2 at position 0, item 0 fills the first row alone,
                // items 1 and 2 share the second row, 3 and 4 the third, and so on.
                linearLayout = GridLayoutManager(fragmentActivity, 2, RecyclerView.VERTICAL, false)
                linearLayout.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position == 0) 2 else 1
                        }
                    }
                layoutManager = null
            }
            2 -> {
                // viewType 2 gets the same horizontal list as the else branch.
                layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false)
                linearLayout = null
            }
            3 -> {
                // With 3 spans, item 0 fills the first row and the rest go three to a row: 7 items
                // take rows of 1, 3 and 3.
                linearLayout = GridLayoutManager(fragmentActivity, 3, RecyclerView.VERTICAL, false)
                linearLayout.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position == 0) 3 else 1
                        }
                    }
                layoutManager = null
            }
            else -> {
                layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false)
                linearLayout = null
            }
        }
        // let runs when the horizontal manager was built; its lambda returns a non-null Unit, so
        // run falls back to the grid only when layoutManager is null.
        layoutManager?.let {
            rvPlayList.layoutManager = it
        } ?: run {
            rvPlayList.layoutManager = linearLayout
        }
        // A new adapter is built on every bind, and viewType is passed to it as well as deciding
        // the layout manager.
        val popularMovieAdapter =
            PopularMovieAdapter(
                requestManager,
                "home_fragment",
                playList.viewType
            )
        // With nested scrolling off, the inner list does not dispatch nested scroll events to its
        // parent.
        rvPlayList.isNestedScrollingEnabled = false
        rvPlayList.adapter = popularMovieAdapter
        // playlistType 1 holds series, everything else holds content
        when (playList.playlistType) {
            0 -> popularMovieAdapter.setPopularData(
                playList.content, ""
            )
            1 -> popularMovieAdapter.setPopularData(
                playList.series, ""
            )
            else -> popularMovieAdapter.setPopularData(playList.content, "")
        }
    }

    /**
     * Only hides the views: neither bind method sets visibility back to VISIBLE, so a holder
     * hidden here stays hidden if it is bound again.
     */
    fun removeView() {
        tvPlayListTitle.visibility = View.GONE
        rvPlayList.visibility = View.GONE
        btnPlayListLoadMore.visibility = View.GONE
    }

    /**
     * Same steps as bindData; it logs titleEn at error level where bindData logs titleMy at info
     * level, and it takes the MainFragAdapter listener type.
     */
    fun bindPlayData(
        playList: MoviePlaylistModel,
        requestManager: RequestManager,
        fragmentActivity: FragmentActivity,
        playListDetailClickListener: MainFragAdapter.PlayListDetailClickListener
    ) {
        val convertUtils = MMConvertUtils(fragmentActivity)
        Log.e("PlHold", playList.titleEn)
        tvPlayListTitle.text =
            convertUtils.convertLanguage(playList.titleMy, playList.titleEn)
        btnPlayListLoadMore.text =
            convertUtils.convertLanguage(
                fragmentActivity.getString(R.string.popular_videos_see_more_mm),
                fragmentActivity.getString(R.string.popular_videos_see_more_eng)
            )
        btnPlayListLoadMore.tag = playList.playlistId
        btnPlayListLoadMore.setOnClickListener {
            playListDetailClickListener.onPlayListDetailClicked(
                playList
            )
        }

        val layoutManager: RecyclerView.LayoutManager?
        val linearLayout: RecyclerView.LayoutManager?
        when (playList.viewType) {
            1 -> {
                linearLayout = GridLayoutManager(fragmentActivity, 2, RecyclerView.VERTICAL, false)
                linearLayout.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position == 0) 2 else 1
                        }
                    }
                layoutManager = null
            }
            2 -> {
                layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false)
                linearLayout = null
            }
            3 -> {
                linearLayout = GridLayoutManager(fragmentActivity, 3, RecyclerView.VERTICAL, false)
                linearLayout.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position == 0) 3 else 1
                        }
                    }
                layoutManager = null
            }
            else -> {
                layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false)
                linearLayout = null
            }
        }
        layoutManager?.let {
            rvPlayList.layoutManager = it
        } ?: run {
            rvPlayList.layoutManager = linearLayout
        }
        val popularMovieAdapter =
            PopularMovieAdapter(
                requestManager,
                "home_fragment",
                playList.viewType
            )
        rvPlayList.isNestedScrollingEnabled = false
        rvPlayList.adapter = popularMovieAdapter
        when (playList.playlistType) {
            0 -> popularMovieAdapter.setPopularData(
                playList.content, ""
            )
            1 -> popularMovieAdapter.setPopularData(
                playList.series, ""
            )
            else -> popularMovieAdapter.setPopularData(playList.content, "")
        }
    }
}
