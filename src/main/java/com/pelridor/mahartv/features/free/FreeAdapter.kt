/*
 * Feeds a RecyclerView with movies and, at positions 7, 14 and so on while ads last, an ad image,
 * mapping each row position back to a movie or ad index. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout into an NVH or AVH, and onBindViewHolder
 * subtracts the ads above a row to find its movie. Ads should be supplied before movies, since
 * only setMovieList refreshes the list.
 */
package com.pelridor.mahartv.features.free

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.Ads
import com.pelridor.mahartv.data.model.response.PopularModel
import com.pelridor.mahartv.features.details.MovieDetails
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.banner.ToastHelper
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class FreeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "FreeAdapter"

    private val adList = ArrayList<Ads>()
    private val movieList = ArrayList<PopularModel>()
    private var categoryType: String? = null

    fun setCategoryType(type: String){
        categoryType = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        if (viewType == HEADER){
            val holder = LayoutInflater.from(parent.context).inflate(R.layout.movie_items_small,parent,false)
            view  = NVH(holder)
        }else{
            if (viewType == NORMAL){
                val holder = LayoutInflater.from(parent.context).inflate(R.layout.movie_items_new,parent,false)
                view  = NVH(holder)
            }else {
                if (viewType == AD){
                    val holder = LayoutInflater.from(parent.context).inflate(R.layout.ad_layout,parent,false)
                    view  = AVH(holder)
                }else{
                    val holder = LayoutInflater.from(parent.context).inflate(R.layout.movie_items_new,parent,false)
                    view  = NVH(holder)
                }
            }
        }
        return  view
    }


    /**
     * Appends without notifying, so new ads appear only at the next refresh, such as the one
     * setMovieList triggers.
     */
    fun setAdList(adList: List<Ads>){
        this.adList.addAll(adList)
    }

    /**
     * Appends rather than replaces, then refreshes everything so the count and view types are
     * recomputed against the current ads.
     */
    fun setMovieList(list: List<PopularModel>){
        movieList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Counts only the ads that the movies carry far enough to reach a seventh position.
     */
    override fun getItemCount(): Int {
        // Example: 13 movies and 3 ads give 13 + min(3, 12 / 6) = 15 rows, with ads at 7 and 14.
        // With no movies, (0 - 1) / 6 truncates to 0, so the count is 0.
        return movieList.size + minOf(adList.size, (movieList.size - 1) / 6)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            HEADER -> {
                val movieVH = holder as NVH
                movieVH.onBind(movieList[position]!!)
            }
            NORMAL -> {
                // Rows after 7 skip the ads above them: with two ads, position 15 minus min(15 /
                // 7, 2) gives movie 13. Rows 1 to 6, and row 7 when there are no ads, need no
                // shift.
                if (position > 7) {
                    val movieVH = holder as NVH
                    movieVH.onBind(movieList[position - minOf(position / 7, adList.size)]!!)
                }else
                {
                    val movieVH = holder as NVH
                    movieVH.onBind(movieList[position]!!)
                }
            }
            AD -> {
                // Position 7 shows adList[0], position 14 adList[1].
                val i = position / 7
                val adVH = holder as AVH
                adVH.onBind(adList[i - 1])
            }
        }
        // onBind only ever makes badges visible, so keeping bound holders out of the recycled pool
        // stops a badge showing on another movie's row.
        holder.setIsRecyclable(false)
    }

    override fun getItemViewType(position: Int): Int {

        if (position == 0) {
            return HEADER
        } else if (position % 7 == 0) {
            // With one ad, position 7 is AD and position 14 falls back to NORMAL.
            return if (position / 7 <= adList.size) AD else NORMAL
        }else
        {
            return NORMAL
        }

    }

    inner class NVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.movie_poster_iv)
        lateinit var moviePosterIv: ImageView

        @BindView(R.id.exclusive_banner_iv)
        lateinit var exclusiveIv: ImageView

        @BindView(R.id.free_banner_iv)
        lateinit var freeBanner: ImageView

        @BindView(R.id.movie_title_tv)
        lateinit var movieTitleTv: AppCompatTextView

        init {
            ButterKnife.bind(this,itemView)
        }

        /**
         * The free badge shows when mm_price is "0", the exclusive badge when exclusvie is "1".
         */
        fun onBind(item:PopularModel){

            if(item.mm_price != null && (item.mm_price === "0" || item.mm_price == "0")){
                freeBanner.visibility = View.VISIBLE
            }

            if(item.exclusvie != null && item.exclusvie == "1"){
                exclusiveIv.visibility = View.VISIBLE
            }

            val mGlide: RequestManager = Glide.with(itemView.context)
            // The header row at position 0 shows video_thumbnail; other rows show thumbnail_url.
            if (adapterPosition == 0){
                mGlide.load(item.video_thumbnail).into(moviePosterIv)
            }
            else{
                mGlide.load(item.thumbnail_url).into(moviePosterIv)
            }

            movieTitleTv.text = MMConvertUtils(itemView.context).convertLanguage(item.title_my,item.title_en)
            moviePosterIv.setOnClickListener {
                goDetails(item, moviePosterIv)
            }
            itemView.setOnClickListener {
                goDetails(item,moviePosterIv)
            }


        }

        /**
         * Needs a connection and an Activity context, since the context is cast for the scene
         * transition sharing the poster under the movies string. The id goes as a string extra and
         * the thumbnail URL as path.
         */
        private fun goDetails(dataModelList: PopularModel, imageView: View) {
            if (NetworkUtils.isConnected()) {
                val string = itemView.context.getString(R.string.movies)
                val intent = Intent(itemView.context, MovieDetails::class.java)
                intent.putExtra("id", dataModelList.id.toString())
                intent.putExtra("path",dataModelList.thumbnail_url)
                val options = ActivityOptions.makeSceneTransitionAnimation((itemView.context as Activity), imageView, string)
                itemView.context.startActivity(intent, options!!.toBundle())
            } else {
                ToastHelper.showShort(itemView.context, " No internet Connection!")
            }
        }
    }

    inner class AVH(itemView: View) : RecyclerView.ViewHolder(itemView) {


        @BindView(R.id.ad_iv)
        lateinit var adIv: AppCompatImageView

        @BindView(R.id.ad_frame)
        lateinit var adFrame: CardView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun onBind(item: Ads) {
            Glide.with(itemView.context).load(item.imageUrl).into(adIv)
            adIv.setOnClickListener { itemClick(item.type,item.id, item.link) }
        }

        /**
         * Type 5 opens link with an ACTION_VIEW intent; types 1 to 4 pass id to a HomeActivity
         * method and do nothing in another activity; other types are ignored.
         */
        fun itemClick(type: Int, id: String, link: String) {
            when (type) {
                5 -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    itemView.context.startActivity(intent)
                }

                1 ->
                    if (itemView.context is HomeActivity) {
                        (itemView.context as HomeActivity).gotoCastDetail(id)
                    }

                2 ->
                    if (itemView.context is HomeActivity) {
                        (itemView.context as HomeActivity).goToPopularFragment(4, id)
                    }

                3 ->
                    if (itemView.context is HomeActivity) {
                        (itemView.context as HomeActivity).goToDetailActivity(id)
                    }

                4 ->
                    if (itemView.context is HomeActivity) {
                        (itemView.context as HomeActivity).goToSeriesDetail(id)
                    }
            }
        }
    }

    companion object {

        /**
         * View type ids returned by getItemViewType and matched when creating and binding holders.
         */
        val HEADER = 1
        val NORMAL = 2
        val AD = 3
    }
}
