/*
 * Lists movie playlists in a RecyclerView and hands each row's drawing to MainPlayListViewHolder,
 * together with the shared Glide RequestManager, the host activity and the detail click listener.
 * setPlayList appends to the existing list, so successive calls build up pages of playlists. The
 * detail click listener is lateinit and is read on every bind, so it must be set before the first
 * row is bound.
 */
package com.pelridor.mahartv.features.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.MoviePlaylistModel
import com.pelridor.mahartv.features.main.viewholders.MainPlayListViewHolder
import com.bumptech.glide.RequestManager

class MainPlayListAdapter(
        private val requestManager: RequestManager,
        val fragmentActivity: FragmentActivity
) : RecyclerView.Adapter<MainPlayListViewHolder>() {
    private val mainPlayList = ArrayList<MoviePlaylistModel>()
    private lateinit var playListDetailClickListener: PlayListDetailClickListener

    interface PlayListDetailClickListener {
        fun onPlayListDetailClicked(playList: MoviePlaylistModel?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainPlayListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.child_playlist_layout, parent, false)
        return MainPlayListViewHolder(v)
    }

    override fun getItemCount(): Int {
        Log.i("PLAYLIST", mainPlayList.size.toString() + "")
        return mainPlayList.size
    }

    override fun onBindViewHolder(holder: MainPlayListViewHolder, position: Int) {
        Log.i("PLAYLIST", "$position << CURRENT POS")
        val t = mainPlayList[position]
        holder.bindData(
            t,
            requestManager,
            fragmentActivity,
            playListDetailClickListener
        )
    }

    fun setPlayList(playList: List<MoviePlaylistModel>) {
        // Example: with 10 rows held and 5 added, the inserted range starts at 10 with length 5,
        // and the notifyDataSetChanged that follows then asks for a full redraw of all 15.
        val currentPos = mainPlayList.size
        mainPlayList.addAll(playList)
        notifyItemRangeInserted(currentPos, playList.size)
        this.notifyDataSetChanged()
    }

    fun setPlayListDetailClickListener(p: PlayListDetailClickListener) {
        this.playListDetailClickListener = p
    }

}
