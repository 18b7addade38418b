/*
 * Feeds live-menu Data items to LiveMenuVH rows and passes each row the current click callback at
 * bind time. setLiveMenu only appends to the list and makes no notify call, so rows already on
 * screen are not refreshed by it.
 */
package com.pelridor.mahartv.features.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.Data

class LivesAdapter : RecyclerView.Adapter<LiveMenuVH>() {
    private val livemenuList = ArrayList<Data>()
    var livemenuOnClick: LivesMenuOnClick? = null

    interface LivesMenuOnClick {
        fun livemenuOnItemClicked(model: Data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveMenuVH {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.lives_menu, parent, false)
        return LiveMenuVH(v)
    }

    override fun onBindViewHolder(holder: LiveMenuVH, position: Int) {
        val pos = livemenuList[position]
        // The callback is read at bind time, so a listener set later reaches only rows bound after
        // that.
        holder.bind(pos, livemenuOnClick)
    }

    fun setLiveMenu(lives: List<Data>) {
        livemenuList.addAll(lives)
        Log.d("mylog", "livemenu lsit " + livemenuList.size)
    }

    fun setliveMenuClickListener(menuOnClick: LivesMenuOnClick) {
        livemenuOnClick = menuOnClick
    }

    override fun getItemCount(): Int {
        return livemenuList.size
    }
}
