/*
 * Shows a list of countries in a RecyclerView, each row giving a name and code as text plus an
 * image loaded by Picasso from the item's URL. The adapter also drives paging. Binding the last
 * row calls loadMoreListener once and sets isLoading. The owner must then clear isLoading, or set
 * hasMore to false, after appending data, or no further load is asked for. Row taps go to
 * rowClickListener with the holder's adapter position.
 */
package comm.comquas.ursmskit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.mahartv.R
import com.squareup.picasso.Picasso
import comm.comquas.ursmskit.model.CountryListModel
import comm.comquas.ursmskit.uty.rec.MyAdapterOnLoadMoreListener
import comm.comquas.ursmskit.uty.rec.MyRecyclerViewRowClickListener
import comm.comquas.ursmskit.uty.rec.setSafeOnClickListener

class CountryAdapter(
    list: List<CountryListModel.Data>,
    rowClickListener: MyRecyclerViewRowClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing items does not notify the RecyclerView, so the owner must call a notify method.
     */
    var items: List<CountryListModel.Data> = list
    var rowClickListener: MyRecyclerViewRowClickListener = rowClickListener
    var dataViewType = 0
    var hasMore = true
    var isLoading = false
    var loadMoreListener: MyAdapterOnLoadMoreListener? = null
    /**
     * Every position reports dataViewType, so onCreateViewHolder builds a LoadHolder only when
     * handed a viewType other than the current dataViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return dataViewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 20 items, binding position 19 triggers a load. An empty list never binds, so it
        // never asks for more. Without a listener, isLoading stays false and the next bind of the
        // last row tries again.
        if (position >= itemCount - 1 && hasMore && !isLoading) {
            if (loadMoreListener != null) {
                isLoading = true;
                loadMoreListener!!.onLoadMore()
            }
        }

        if (getItemViewType(position) == dataViewType) {
            (holder as MyViewHolder).bindData(items[position], position)
        }
        // Marks the holder as not reusable, so RecyclerView keeps it out of its pool rather than
        // rebinding it to other positions.
        holder.setIsRecyclable(false);
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val mInflater = LayoutInflater.from(parent.context);
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == dataViewType) {
            val v = mInflater.inflate(
                R.layout.viewholder_country_more,
                parent,
                false
            );
            viewHolder = MyViewHolder(v, rowClickListener);
        } else {
            val v = mInflater.inflate(
                R.layout.viewholder_load,
                parent,
                false
            );
            viewHolder = LoadHolder(v);
        }
        return viewHolder;
    }

    class MyViewHolder(itemView: View, listener: MyRecyclerViewRowClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<View>(R.id.textView) as TextView
        val ivBanner = itemView.findViewById<View>(R.id.ivBanner) as ImageView

        init {
            itemView.setSafeOnClickListener {
                // adapterPosition is passed as is and can be RecyclerView.NO_POSITION if the row
                // is being removed when tapped.
                listener?.onRowClicked(adapterPosition)
            }
        }

        fun bindData(dataModel: CountryListModel.Data, position: Int) {
            // Shown as "name (code)"
            textView.text =
                "${dataModel.cou5h2ER7} (${dataModel.coUBhK4K})"
            val imageUrl: String? = dataModel.phQr4Q2d

            // With no URL nothing is loaded, and the image view keeps what it already shows.
            if (!imageUrl.isNullOrEmpty())
                Picasso.get().load(imageUrl).into(ivBanner)
        }
    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
