/*
 * Shows the main screen's banner slider and routes taps on its slides. onViewCreated attaches the
 * presenter, sets the slider's image loader and asks for the banner list when online. initBanner
 * is the BannerFragMvpView callback that receives the list: it swaps the shimmer placeholder for
 * the slider and wires the change and click listeners. Ad banners (bannerType 1) report views and
 * clicks through the presenter and open their link, while other banners open a content screen
 * chosen by type. fragmentActivity, set in onAttach, supplies the context for navigation and the
 * HomeActivity checks.
 */
package com.pelridor.mahartv.features.main.banner

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.BannerModel
import com.pelridor.mahartv.features.adapter.GlideImageLoadingService
import com.pelridor.mahartv.features.adapter.HomeSliderAdapter
import com.pelridor.mahartv.features.base.BaseFragment
import com.pelridor.mahartv.features.cast_profile.CastProfileActivity
import com.pelridor.mahartv.features.details.MovieDetails
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.features.popular.PopularFragment
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity
import com.pelridor.mahartv.injection.component.FragmentComponent
import com.pelridor.mahartv.utils.Global
import com.pelridor.mahartv.utils.ViewHelper
import com.pelridor.mahartv.utils.banner.BannerItem
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.facebook.shimmer.ShimmerFrameLayout
import javax.inject.Inject
import ss.com.bannerslider.Slider

class MainBannerFragment : BaseFragment(), BannerFragMvpView {

    @Inject
    lateinit var presenter: MainBannerFragPresenter

    @BindView(R.id.mainBannerSlider)
    lateinit var sliderMain: Slider

    @BindView(R.id.bannerPlaceHolder)
    lateinit var bannerPlaceHolder: ShimmerFrameLayout

    /**
     * Stays null until initBanner receives a non-empty list.
     */
    private var homeSliderAdapter: HomeSliderAdapter? = null
    /**
     * Set in onAttach by casting the context, so a host that is not a FragmentActivity throws
     * ClassCastException there.
     */
    var fragmentActivity: FragmentActivity? = null
    /**
     * Lazy, so the Glide request manager tied to this fragment is created on first use in
     * initComponents.
     */
    private val requestManager: RequestManager by lazy { Glide.with(this)  }
    private val viewHelper: ViewHelper by lazy { ViewHelper() }
    /**
     * Lazy because context is null before attach; it is first read in initBannerApi, after the
     * view exists.
     */
    private val preferencesHelper: PreferencesHelper by lazy { PreferencesHelper(context) }



    override fun getLayout(): Int {
        return R.layout.fragment_main_banner
    }

    override fun inject(fragmentComponent: FragmentComponent?) {
        fragmentComponent!!.inject(this)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = context as FragmentActivity
    }

    /**
     * The presenter must be attached before the request so the result has a view to call back.
     * Slider.init must run before initBanner sets the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachView()
        initComponents()
        initBannerApi()
    }

    override fun onResume() {
        super.onResume()
        // The shimmer runs only while the fragment is resumed; initBanner also stops it once data
        // arrives.
        bannerPlaceHolder.startShimmer()
    }

    override fun onPause() {
        super.onPause()
        bannerPlaceHolder.stopShimmer()
    }

    /**
     * When offline only the slider is hidden, so the placeholder remains on screen.
     */
    private fun initBannerApi() {
        if (NetworkUtils.isConnected()) {
            presenter.getBannerList(preferencesHelper.token)
        } else {
            viewHandler(2)
        }
    }

    private fun initComponents() {
        Slider.init(GlideImageLoadingService(requestManager))
    }

    /**
     * Each BannerModel becomes a BannerItem at the same index, so slide position p maps to
     * banner[p] in both listeners. For example, three banners give slides 0 to 2. An empty list
     * hides the placeholder and shows the slider but sets no adapter.
     */
    override fun initBanner(banner: List<BannerModel>) {
        viewHandler(1)
        val bannerList = ArrayList<BannerItem>()

        if (banner.isNotEmpty()){
            for (i in banner.indices) {
                bannerList.add(BannerItem(banner.get(i).hero_url,banner.get(i).content_id,banner.get(i).exclusive,banner.get(i).price,banner.get(i).type.toString()))
            }
            //Slider
            homeSliderAdapter = HomeSliderAdapter(fragmentActivity, object : HomeSliderAdapter.CallFirstListener{
                override fun firstCall(c: Boolean) {

                }
            })
            sliderMain.setAdapter(homeSliderAdapter)
            homeSliderAdapter!!.setBannerList(bannerList)

            // activity!! throws if the fragment has been detached by the time the result arrives.
            sliderMain.setSelectedSlideIndicator(ContextCompat.getDrawable(activity!!, R.drawable.selected_slide_indicator))
            sliderMain.setUnSelectedSlideIndicator(ContextCompat.getDrawable(activity!!, R.drawable.unselected_slide_indicator))
            // Starts on the first slide; the interval below is in milliseconds.
            sliderMain.setSelectedSlide(0)

            //Slider Manual Behaviours
            sliderMain.setInterval(4000);
            sliderMain.selectedSlidePosition = 0
            sliderMain.adapter.notifyDataSetChanged();
            sliderMain.adapter.setLoop(true)
            // Views are counted only for ad banners (bannerType 1), and only while
            // Global.currentTabName is "Home".
            sliderMain.setSlideChangeListener {
                if(Global.currentTabName == "Home"){
                    if(banner[it].bannerType ==1){
                        presenter.sendBannerAdViewCount(preferencesHelper.token,banner[it].id)
                    }
                }
            }
            // The null checks drop taps that arrive after detach. An ad banner always sends a
            // click count, then opens its link if there is one. Other banners navigate only when
            // content_id is non-null.
            sliderMain.setOnSlideClickListener { position ->
                if (fragmentActivity != null && activity != null) {
                    if(banner[position].bannerType==1){
                        presenter.sendBannerAdCount(preferencesHelper.token,banner[position].id)
                        if(banner[position].link!=null){
                            adBannerItemClick(banner[position].link)
                        }
                    }else{
                        if(banner[position].content_id!=null){
                            bannerItemClick(banner[position].type,banner[position].content_id,banner[position].link)
                        }
                    }
                }
            }
        }
    }


    private fun adBannerItemClick(link: String) {
        var uri = Uri.parse(link)
        if(link.contains("facebook.com")){
            try {
                val applicationInfo =context!!.packageManager.getApplicationInfo("com.facebook.katana", 0)
                if (applicationInfo.enabled) {
                    uri =  Uri.parse("fb://facewebmodal/f?href=$link")
                }

            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }else {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }


    /**
     * Type 1 opens a cast profile, 3 a movie, 4 a series and 5 the link in a viewer. Type 2 opens
     * a playlist list (popular type 4) only inside HomeActivity. Any other type does nothing.
     */
    private fun bannerItemClick(type: Int, id: String,link:String?) {
        Log.d("mylog", "type is $type")
        when (type) {
            1 -> {
                gotoCastDetail(id)
            }
            2 -> {
                if (fragmentActivity is HomeActivity) {
                    goToPopularFragment(4, id,"")
                }
            }
            3 -> {
                goToDetails(id)
            }
            4 -> {
                goToSeriesDetail(id)
            }
            5->{
                Log.d("mylog", "type is web")
               startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
    }

    private fun goToDetails(id: String) {
        if (activity != null) {
            val intent = Intent(fragmentActivity, MovieDetails::class.java)
            intent.putExtra("id", id)
            startActivity(intent)
        }
    }

    private fun gotoCastDetail(id: String) {
        val intent = Intent(fragmentActivity, CastProfileActivity::class.java)
        intent.putExtra("cast_id", id)
        startActivity(intent)

    }

    private fun goToSeriesDetail(id: String) {
        val intent = Intent(fragmentActivity, SeriesDetailActivity::class.java)
        intent.putExtra("seriesId", id)
        intent.putExtra("posterPath", "")
        // CLEAR_TOP reuses an existing SeriesDetailActivity in the back stack instead of stacking
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Replaces the home pager with a PopularFragment in container_frame. It first resets the
     * helper positions, then hides the pager, search, tabs and toolbar icons and shows the
     * container. It resets the pager adapter and commits with addToBackStack, so Back returns from
     * the list. The casts of context to HomeActivity throw if the host is another activity.
     */
    fun goToPopularFragment(type: Int, id: String?,title: String?) {
        checkId()
        val popularFragment = PopularFragment()
        popularFragment.setType(type)
        if (id != null) {
            popularFragment.setPlaylist(id,title)
        }

        (context as HomeActivity).vpHome.visibility = View.GONE
        (context as HomeActivity).rlSearch.visibility = View.GONE
        (context as HomeActivity).tlHome.visibility = View.GONE
        (context as HomeActivity).ivMaharIconToolbar.visibility = View.GONE
        // The promo code is hidden only when the global flag is set.
        if (Global.isNoPromoPage) {
            (context as HomeActivity).hidePromoCode()
        }
        (context as HomeActivity).ivLive.visibility = View.GONE
        (context as HomeActivity).tlHome.visibility = View.GONE

        (context as HomeActivity).vpHome.removeAllViews()
        (context as HomeActivity).containerFrame.visibility = View.VISIBLE
        // Clearing the helper's fragments and re-setting the adapter makes the pager rebuild its
        // pages from viewPagerAdapter.
        if (fragmentActivity is HomeActivity) {
            val homeActivity = fragmentActivity as HomeActivity
            homeActivity.fragmentHelper!!.clearFragment()
            homeActivity.vpHome.adapter = null
            homeActivity.vpHome.adapter = homeActivity.viewPagerAdapter
        }
        fragmentActivity!!.supportFragmentManager.beginTransaction()
            .replace(R.id.container_frame, popularFragment).addToBackStack(null).commit()
    }

    private fun checkId() {
        if (fragmentActivity is HomeActivity) {
            val homeActivity = fragmentActivity as HomeActivity
            // The value -2 is passed through as it stands.
            homeActivity.fragmentHelper!!.setDefaultsPostions(-2)
        }
    }

    /**
     * 0 is loading, 1 is completed and 2 is error; any other value does nothing. view!! requires
     * the fragment's view to exist when this is called.
     */
    private fun viewHandler(type: Int) {
        when (type) {
            0 -> //loading
            {
                viewHelper.VISIBLE(bannerPlaceHolder)
                viewHelper.GONE(view!!.findViewById<Slider>(R.id.mainBannerSlider))
            }
            1 -> //completed
            {
                bannerPlaceHolder.stopShimmer()
                viewHelper.GONE(bannerPlaceHolder)
                viewHelper.VISIBLE(view!!.findViewById<Slider>(R.id.mainBannerSlider))
            }
            2 -> //error
                viewHelper.GONE(view!!.findViewById<Slider>(R.id.mainBannerSlider))
        }
    }
}
