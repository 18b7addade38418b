/*
 * Shows CastModel items as poster cards and opens MovieDetails for the tapped one. Rows inflate
 * movie_items_small; each CVH gets its views from ButterKnife, picks the displayed title with
 * MMConvertUtils and loads the thumbnail with Glide. A tap on the row or on its poster starts
 * MovieDetails with a shared-element transition from the poster, but only while the network is
 * connected; otherwise a short toast appears.
 */
package com.pelridor.mahartv.features.cast_profile

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.CastModel
import com.pelridor.mahartv.features.details.MovieDetails
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.banner.ToastHelper
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CastAdapter : RecyclerView.Adapter<CastAdapter.CVH>() {

    private val list : MutableList<CastModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CVH {
        val listItems = LayoutInflater.from(parent.context).inflate(R.layout.movie_items_small,parent,false)
        return CVH(listItems)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Appends to the current items and redraws every row; the shown code never removes items.
     */
    fun setList(list : List<CastModel>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CVH, position: Int) {
        val dataModelList = list[position]
        holder.onBind(dataModelList)
    }

    inner class CVH(itemView : View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.poster)
        lateinit var poster: ImageView

        @BindView(R.id.movie_title)
        lateinit var movieTitle: TextView

        @BindView(R.id.free_movie_icon)
        lateinit var freePoster: ImageView

        @BindView(R.id.title_container)
        lateinit var titleContainer: RelativeLayout

        private val mmConvertUtil : MMConvertUtils
        init {
            // ButterKnife.bind has to run before onBind touches the lateinit views; it fills them
            // through CastAdapter$CVH_ViewBinding.
            ButterKnife.bind(this,itemView)
            mmConvertUtil = MMConvertUtils(itemView.context)
        }

        fun onBind(dataModelList: CastModel) {
            // The shown title comes from MMConvertUtils, given both title_my and title_en.
            movieTitle.text = mmConvertUtil.convertLanguage(dataModelList.title_my,dataModelList.title_en)
            Glide.with(itemView.context).load(dataModelList.thumbnail_url)
                .apply(RequestOptions().override(300).placeholder(R.drawable.mahar_placeholder)).into(poster)
            itemView.setOnClickListener {
                goDetails(dataModelList,poster)
            }
            poster.setOnClickListener {
                goDetails(dataModelList,poster)
            }

        }

        private fun goDetails(dataModelList: CastModel, poster: View) {
            if (NetworkUtils.isConnected()) {
                // The movies string is the shared-element transition name, which has to match the
                // name on the target view for the poster animation to link up.
                val transition = itemView.context.getString(R.string.movies)
                val intent = Intent(itemView.context,MovieDetails::class.java)
                // The id is sent as a String extra, so an id of 42 arrives as "42"; path carries
                // the thumbnail_url value.
                intent.putExtra("id",dataModelList.id.toString())
                intent.putExtra("path",dataModelList.thumbnail_url)
                val options = ActivityOptions
                    .makeSceneTransitionAnimation(itemView.context as Activity, poster, transition)
                itemView.context.startActivity(intent,options.toBundle())
            }else {
                ToastHelper.showShort(itemView.context," No internet Connection!")
            }

        }
    }
}
