/*
 * Holds one live-menu row: it fills the title text, loads the poster through Glide with every disk
 * cache strategy enabled, and routes row taps to the adapter's click callback.
 */
package com.pelridor.mahartv.features.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.Data
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class LiveMenuVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tv: TextView? = itemView.findViewById(R.id.movie_title)
    var iv: ImageView? = itemView.findViewById(R.id.movie_poster)
    fun bind(po: Data, livesMenuOnClick: LivesAdapter.LivesMenuOnClick?) {
        if (tv != null) {
            tv!!.text = po.title
        }
        Glide.with(itemView.context).load(po.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv!!)
        itemView.setOnClickListener(View.OnClickListener {
            // A null callback makes the tap do nothing.
            if (livesMenuOnClick != null) {
                livesMenuOnClick.livemenuOnItemClicked(po)
            }
        })
    }
}
