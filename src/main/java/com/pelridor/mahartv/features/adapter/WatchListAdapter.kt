/*
 * Adapter for watch-list cards, filled by setWatchList and shrunk by removeWatchList, both working
 * on its own copy of the entries. Each holder loads the poster through the caller's Glide request
 * manager, using shared centerCrop options. It then chooses the title by language and turns the
 * two progress strings into a percentage. A tap reports the holder's position at tap time together
 * with the model, so a caller can pass that position back to removeWatchList.
 */
package com.pelridor.mahartv.features.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.WatchListModel
import com.pelridor.mahartv.utils.MMConvertUtils
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

/**
 * "Continue watching" row: one card per watch-list entry with its poster, title and how far it was
 * watched. A tap hands the entry and its position to the listener.
 */
class WatchListAdapter(
    private val fragmentActivity: FragmentActivity?,
    private val requestManager: RequestManager,
    private val watchListClickListener: WatchListClickListener
) : RecyclerView.Adapter<WatchListAdapter.WatchListViewHolder>() {

    private val watchList = ArrayList<WatchListModel>()
    private val options = RequestOptions().placeholder(R.drawable.mahar_placeholder).centerCrop()

    interface WatchListClickListener {
        // position is read when the tap happens; RecyclerView reports NO_POSITION (-1) for an item
        // that is being removed.
        fun onWatchListClicked(position: Int, watchList: WatchListModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchListViewHolder {
        return WatchListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.watch_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: WatchListViewHolder, position: Int) {
        holder.bind(watchList[position])
    }

    override fun getItemCount(): Int {
        return watchList.size
    }

    fun setWatchList(list: List<WatchListModel>) {
        watchList.clear()
        watchList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * position must be from 0 to size minus 1, or removeAt throws.
     */
    fun removeWatchList(position: Int) {
        watchList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows after the removed one, which moved up by one; e.g. removing index 2 of
        // 5 leaves 4 entries and marks rows from index 2 onward as changed.
        notifyItemRangeChanged(position, watchList.size)
    }

    inner class WatchListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivPoster = itemView.findViewById<ImageView>(R.id.iv_watch_poster)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tv_watch_title)
        private val pbProgress = itemView.findViewById<ProgressBar>(R.id.pb_watch_progress)

        fun bind(model: WatchListModel) {
            requestManager.load(model.image).apply(options).into(ivPoster)
            // Uses the activity as the context when there is one, and falls back to the card's own
            // context when it is null. Null titles become empty strings.
            tvTitle.text = MMConvertUtils(fragmentActivity ?: itemView.context)
                .convertLanguage(model.titleMy ?: "", model.titleEn ?: "")
            // current_progress of total_progress, e.g. "300" of "1200" fills a quarter of the bar
            val current = model.currentProgress?.toLongOrNull() ?: 0L
            // A null or non-numeric string counts as 0.
            val total = model.totalProgress?.toLongOrNull() ?: 0L
            pbProgress.max = 100
            // Multiplying before dividing keeps the result exact in Long arithmetic, e.g. 299 of
            // 1200 gives 29900 / 1200 = 24. A total of 0 shows an empty bar rather than dividing
            // by zero, and a value over 100 is capped at max by the ProgressBar.
            pbProgress.progress = if (total > 0) (current * 100 / total).toInt() else 0
            itemView.setOnClickListener {
                // The position is read at tap time, not at bind time, so it stays correct after
                // earlier rows are removed.
                watchListClickListener.onWatchListClicked(adapterPosition, model)
            }
        }
    }
}
