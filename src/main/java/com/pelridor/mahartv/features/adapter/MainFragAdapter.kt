/*
 * Renders a vertically stacked home screen in which each row of one list of content models gets a
 * section-specific view holder, chosen from the row's homeType. getItemViewType maps homeType to a
 * layout id. onCreateViewHolder inflates that layout into the matching inner holder.
 * onBindViewHolder then passes the row's banners, actors, watch list, recommendations or first
 * playlist to that holder. The holders are inner classes because they use the adapter's
 * requestManager, fragmentActivity and mmUtils, and both listeners must be set through their
 * setters before a playlist or banner row with data binds.
 */
package com.pelridor.mahartv.features.adapter

import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.BannerModel
import com.pelridor.mahartv.data.model.response.MoviePlaylistModel
import com.pelridor.mahartv.data.model.response.NewMainScreenContentsModel
import com.pelridor.mahartv.data.model.response.PopularModel
import com.pelridor.mahartv.data.model.response.TopActorModel
import com.pelridor.mahartv.data.model.response.WatchListModel
import com.pelridor.mahartv.features.main.viewholders.MainPlayListViewHolder
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.ViewHelper
import com.pelridor.mahartv.utils.banner.BannerItem
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.RequestManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.orhanobut.hawk.Hawk
import ss.com.bannerslider.Slider

class MainFragAdapter(private val requestManager: RequestManager,
                      val fragmentActivity: FragmentActivity,
                      private val watchListClickListener: WatchListAdapter.WatchListClickListener )  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built on first use because it needs fragmentActivity; every inner holder uses it to produce
     * its section title.
     */
    private val mmUtils: MMConvertUtils by lazy {
        MMConvertUtils(fragmentActivity)
    }
    /**
     * Backing list for all rows; adapter positions index straight into it, and only the two set
     * methods add to it.
     */
    private val mainPlayList = arrayListOf<NewMainScreenContentsModel>()
    /**
     * Copy of the watch list from the most recently bound homeType 2 row, kept so removeWatchList
     * can delete by index; it stays empty until such a row has been bound.
     */
    private val watchList = arrayListOf<WatchListModel>()
    /**
     * Must be set through setPlayListDetailClickListener before a playlist row with data binds,
     * since reading an unset lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var playListDetailClickListener: PlayListDetailClickListener
    /**
     * Same rule for banner rows with sliders; set it through setBannerListener first.
     */
    private lateinit var bannerListener: BannerListener
    var first: Boolean = true

    // homeType: 0 banner, 1 actors, 2 watch list, 3 recommended, anything else a playlist
    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, so create and bind can switch on one
        // value; for example homeType 7 falls to else and yields child_playlist_layout.
        return when (mainPlayList[position].homeType) {
            0 ->  R.layout.fragment_main_banner
            1 ->  R.layout.fragment_actors
            2 ->  R.layout.fragment_watch_movies
            3 ->  R.layout.fragment_recommended_movies
            else -> {  R.layout.child_playlist_layout }
        }
    }


    /**
     * Each layout id returned by getItemViewType has its own branch; any other id is inflated as a
     * playlist row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.child_playlist_layout -> {
                MainPlayListViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.child_playlist_layout, parent, false)
                )
            }
            R.layout.fragment_actors -> {
                ActorViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.fragment_actors,parent,false)
                )
            }
            R.layout.fragment_main_banner -> {
                BannerViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.fragment_main_banner,parent,false)
                )
            }
            R.layout.fragment_recommended_movies -> {
                RecommendVideoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.fragment_recommended_movies,parent,false)
                )
            }
            R.layout.fragment_watch_movies -> {
                WatchListViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.fragment_watch_movies,parent,false)
                )
            } else -> {
                MainPlayListViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.child_playlist_layout, parent, false)
                )
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's itemViewType, not model.homeType, picks the branch below; the two agree
        // because both come from getItemViewType for this position.
        val model = mainPlayList[position]
        when (holder.itemViewType) {
            R.layout.child_playlist_layout -> {
                Log.i("PLAYLIST","PL POS ${model.titleMy} ${mainPlayList[position].playlists?.size}")
                // A null or empty playlists list removes the row's view through removeView instead
                // of binding. Otherwise only the playlist at index 0 is shown.
                if(model.playlists.isNullOrEmpty()){
                    ( holder as MainPlayListViewHolder).removeView()
                }else{
                    model.playlists?.get(0)?.let{
                        ( holder as MainPlayListViewHolder).bindPlayData(
                            it, requestManager,fragmentActivity,playListDetailClickListener
                        )
                    }
                }
            }
            R.layout.fragment_actors -> {
                // A null actors list skips binding, leaving the holder's views as they are.
                model.actors?.let { ( holder as ActorViewHolder).bindData(it) }
            }
            R.layout.fragment_main_banner -> {
                // Null or empty sliders hide the whole banner row. Only a non-empty list reaches
                // bindBannerData.
                if(model.sliders.isNullOrEmpty()){
                    ( holder as BannerViewHolder).removeBanner()
                }else{
                    model.sliders?.let { ( holder as BannerViewHolder).bindBannerData(it,bannerListener) }
                }

            }
            R.layout.fragment_recommended_movies -> {
                model.recommendLists?.let { ( holder as RecommendVideoViewHolder).bindData(it) }
            }
            R.layout.fragment_watch_movies -> {
                model.watchList?.let { ( holder as WatchListViewHolder).bindWatchList(it,watchListClickListener) }
                // The copy is refreshed on every bind; a null watchList leaves it cleared, so
                // removeWatchList then has nothing to index.
                watchList.clear()
                model.watchList?.let { watchList.addAll(it) }
            }
        }

    }


    override fun getItemCount(): Int {
        return mainPlayList.size
    }


    fun setNewMainContentModel(contentList:List<NewMainScreenContentsModel>){
        // The old size is the first new position; with 3 existing rows and 2 new ones the inserted
        // range starts at 3 and covers positions 3 and 4.
        val itemStartPos = mainPlayList.size
        mainPlayList.addAll(contentList)
        notifyItemRangeInserted(itemStartPos, contentList.size)
        notifyDataSetChanged()
    }

    fun setWatchNewMainContentModel(contentList:List<NewMainScreenContentsModel>){
        mainPlayList.size
        // Appends without tracking positions and redraws every row.
        mainPlayList.addAll(contentList)
        notifyDataSetChanged()
    }

    fun removeWatchList(position:Int){
        // position indexes the copy kept in watchList, and an index outside it throws
        // IndexOutOfBoundsException.
        watchList.removeAt(position)
        // Stores a fresh list in the first homeType 2 row so its next bind sees the shortened
        // list. If no such row exists, only the copy changes.
        mainPlayList.firstOrNull { it.homeType == 2 }?.watchList = ArrayList(watchList)
        notifyDataSetChanged()
    }

    fun setPlayListDetailClickListener(p:PlayListDetailClickListener){
        this.playListDetailClickListener = p
    }
    fun setBannerListener(b:BannerListener){
        this.bannerListener = b
    }

    interface PlayListDetailClickListener {
        /**
         * Receives the playlist that a playlist row reports as selected.
         */
        fun onPlayListDetailClicked(playList: MoviePlaylistModel)
    }

    interface BannerListener {
        /**
         * Both callbacks receive the BannerModel at the slider's current position, so slide order
         * must match the banner list order.
         */
        fun onSliderClickListener(bannerData: BannerModel)
        fun onSlideChangeListener(bannerData: BannerModel)
    }


    /**
     * Each bind builds a new PopularMovieAdapter and layout manager, so the nested list never
     * keeps items from an earlier row bound to this recycled holder.
     */
    inner class RecommendVideoViewHolder(private val mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        private val rvRecommendedMovies = mItemView.findViewById<RecyclerView>(R.id.rvRecommendedMovies)
        private val tvRecommendMovieTitle = mItemView.findViewById<TextView>(R.id.tvRecommendMovieTitle)
        private lateinit var recommendedAdapter: PopularMovieAdapter


        fun bindData(data: List<PopularModel>) {
            tvRecommendMovieTitle.text  = mmUtils.convertLanguage(
                StringUtils.getString(R.string.recommended_movies),
                StringUtils.getString(R.string.recommended_movies))
            rvRecommendedMovies.setHasFixedSize(true)
            recommendedAdapter = PopularMovieAdapter(requestManager,"home_fragment",PopularMovieAdapter.RECOM)
            rvRecommendedMovies.layoutManager = LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL,false)
            // Hands the data over before the adapter is attached, so the nested list lays out with
            // its items on the first pass.
            recommendedAdapter.setPopularData(data, "")
            rvRecommendedMovies.adapter = recommendedAdapter
        }
    }

    /**
     * Like the recommended holder, this one rebuilds its nested adapter and horizontal layout
     * manager on every bind.
     */
    inner class ActorViewHolder(private val mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        private val rvTopActor = mItemView.findViewById<RecyclerView>(R.id.rvTopActor)
        private val tvActorTitle = mItemView.findViewById<TextView>(R.id.tvActorTitle)
        private lateinit var topActorAdapter: TopActorAdapter

        fun bindData(actors: List<TopActorModel>) {
            tvActorTitle.text  = mmUtils.convertLanguage(
                StringUtils.getString(R.string.top_actor_mm),
                StringUtils.getString(R.string.top_actor_en))
            rvTopActor.setHasFixedSize(true)
            topActorAdapter = TopActorAdapter( requestManager,fragmentActivity)
            rvTopActor.layoutManager = LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL,false)
            // The list is given to the adapter before it is attached to rvTopActor.
            topActorAdapter.setTopActorList(actors, false)
            rvTopActor.adapter = topActorAdapter
        }
    }

    /**
     * Shows the banner row as a looping slider. It also has a web view that displays a banner's
     * HTML while a type-6 slide is selected.
     */
    inner class BannerViewHolder(private val mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        private val sliderMain = mItemView.findViewById<Slider>(R.id.mainBannerSlider)
        private val mwebView = mItemView.findViewById<WebView>(R.id.web_view)
        private val bannerPlaceHolder = mItemView.findViewById<ShimmerFrameLayout>(R.id.bannerPlaceHolder)
        private val bannerLayout = mItemView.findViewById<ConstraintLayout>(R.id.layoutBanner)
        private val viewHelper by lazy {
            ViewHelper()
        }
        private lateinit var homeSliderAdapter: HomeSliderAdapter

        fun bindBannerData(banner: List<BannerModel>, bannerListener: BannerListener) {
            if (banner.isNotEmpty()) {
                // One BannerItem is made per BannerModel, in the same order, so slider position i
                // maps back to banner[i] in both listeners; the type is passed as its string form.
                val bannerLists: MutableList<BannerItem> = ArrayList()
                for(i in banner.indices){
                    bannerLists.add(BannerItem(banner[i].hero_url,banner[i].content_id,banner[i].exclusive,banner[i].price,banner[i].type.toString()))
                }
                homeSliderAdapter = HomeSliderAdapter(fragmentActivity,FirstCallListener())
                homeSliderAdapter.setBannerList(bannerLists)
                sliderMain.setAdapter(homeSliderAdapter)
                sliderMain.setSelectedSlideIndicator(
                    ContextCompat.getDrawable(
                        fragmentActivity,
                        R.drawable.selected_slide_indicator
                    )
                )
                sliderMain.setUnSelectedSlideIndicator(
                    ContextCompat.getDrawable(
                        fragmentActivity,
                        R.drawable.unselected_slide_indicator
                    )
                )
                // Starts at the first slide with an interval of 5000 and loops past the last slide
                // back to the first.
                sliderMain.setSelectedSlide(0)
                sliderMain.setInterval(5000)
                sliderMain.selectedSlidePosition=0
                sliderMain.adapter.setLoop(true)
                // The web view stays hidden until a type-6 slide is selected.
                mwebView.setVisibility(View.GONE)
                // The listener captures this bind's banner list, so position indexes that list
                // even after the adapter's rows change.
                sliderMain.setSlideChangeListener { position ->
                    run {
                        // type 6 banners show their HTML content in the web view
                        if (banner[position].type == 6) {
                            // History, form data, cache and all WebStorage data are cleared before
                            // each load, so nothing stored by an earlier HTML banner carries over.
                            // WebStorage.getInstance() is process-wide, so the deletion reaches
                            // every web view in the app.
                            mwebView.clearHistory()
                            mwebView.clearFormData()
                            mwebView.clearCache(true)
                            WebStorage.getInstance().deleteAllData()
                            mwebView.setVisibility(View.VISIBLE)
                            mwebView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorPrimaryDark))
                            mwebView.settings.javaScriptEnabled = true
                            mwebView.settings.javaScriptCanOpenWindowsAutomatically = true
                            val webSettings: WebSettings = mwebView.settings
                            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                            mwebView.webViewClient = object : WebViewClient() {
                                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                    super.onPageStarted(view, url, favicon)
                                }
                            }

                            mwebView.clearView();
                            mwebView.clearSslPreferences();
                            // A null base URL loads the htmlcode string directly as HTML. The
                            // client set on the next line replaces the one assigned above.
                            mwebView.loadDataWithBaseURL(null, banner[position].htmlcode, "text/html", "utf-8", null)
                            mwebView.webViewClient = BannerWebViewClient(this@MainFragAdapter)
                        } else {
                            mwebView.setVisibility(View.GONE)
                        }
                        // Called on every slide change, HTML or not, after the web view has been
                        // shown or hidden.
                        bannerListener.onSlideChangeListener(banner[position])
                    }

                }

                sliderMain.setOnSlideClickListener { position ->
                    Log.d("mylog", "slieer click")
                    bannerListener.onSliderClickListener(banner[position])
                }

                // After the slides are bound, the shimmer placeholder is stopped and removed and
                // the row is shown. This also reverses a GONE set by removeBanner on a recycled
                // holder.
                bannerPlaceHolder.stopShimmer()
                viewHelper.GONE(bannerPlaceHolder)
                itemView.visibility = View.VISIBLE
                viewHelper.VISIBLE(sliderMain)


            }
        }

        fun removeBanner(){
            // Only the item view is hidden; the row still keeps its adapter position and count.
            itemView.visibility = View.GONE
        }

    }

    /**
     * Shows the watch list section, preferring a list stored under the key "watch" over the one
     * from the response.
     */
    inner class WatchListViewHolder(private val mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        private val tvWatchMovieTitle = mItemView.findViewById<TextView>(R.id.tvWatchMovieTitle)
        private val rvWatchMovieList = mItemView.findViewById<RecyclerView>(R.id.rvWatchMovieList)
        private val watchMoviesLayout = mItemView.findViewById<ConstraintLayout>(R.id.layoutWatchMovies)
        private val watchMoviesPlaceHolder = mItemView.findViewById<ShimmerFrameLayout>(R.id.watchMoviesPlaceHolder)
        private val viewHelper by lazy { ViewHelper() }
        private lateinit var watchListAdapter: WatchListAdapter


        fun bindWatchList(data: List<WatchListModel>, watchListClickListener: WatchListAdapter.WatchListClickListener) {

            // a stored watch list takes precedence over the one from the response
            val storeWatchList: List<WatchListModel> = if(Hawk.contains("watch")){
                // The stored value is read as an ArrayList of WatchListModel and used as a List.
                Hawk.get<ArrayList<WatchListModel>>("watch") as List<WatchListModel>
            } else{
                data
            }
            tvWatchMovieTitle.text = mmUtils.convertLanguage(
                StringUtils.getString(R.string.watch_list),
                StringUtils.getString(R.string.watch_list)
            )
            rvWatchMovieList.setHasFixedSize(true)
            // A new adapter per bind, so a recycled holder never shows the previous row's items.
            watchListAdapter = WatchListAdapter(fragmentActivity, requestManager, watchListClickListener)
            rvWatchMovieList.layoutManager = LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL,false)
            watchListAdapter.setWatchList(storeWatchList)
            rvWatchMovieList.adapter = watchListAdapter
            watchMoviesPlaceHolder.stopShimmer()
            viewHelper.GONE(watchMoviesPlaceHolder)
            // Visibility follows the response list, not the list shown. For example, a stored list
            // of three items with an empty response list still hides the section.
            if (data.isEmpty()) {
                viewHelper.GONE(watchMoviesLayout)
            } else {
                viewHelper.VISIBLE(watchMoviesLayout)
            }

        }
    }
}
