/*
 * Fragment showing the recommended movies as a horizontal RecyclerView row, with a shimmer
 * placeholder and a banner slider. onAttach keeps the host activity. onViewCreated then attaches
 * the presenter, builds the list, and asks the presenter for data when online. Offline,
 * viewHandler(2) hides the slider instead. viewHandler uses integer codes to switch visibility
 * between the placeholder, the list section and the slider. Dagger fills the presenter through
 * inject.
 */
package com.pelridor.mahartv.features.main.recommendedmovies

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.PopularModel
import com.pelridor.mahartv.features.adapter.GlideImageLoadingService
import com.pelridor.mahartv.features.adapter.PopularMovieAdapter
import com.pelridor.mahartv.features.base.BaseFragment
import com.pelridor.mahartv.injection.component.FragmentComponent
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.ViewHelper
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout

import javax.inject.Inject

import ss.com.bannerslider.Slider

open class MainRecommendedMoviesFragment : BaseFragment() ,RecommendedMoviesFragMvpView {

    @Inject
    lateinit var presenter: MainRecommendedMoviesFragPresenter

    /**
     * Set in initComponents; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recommendedAdapter: PopularMovieAdapter

    /**
     * Assigned in onAttach; the cast throws ClassCastException if the host context is not a
     * FragmentActivity.
     */
    var fragmentActivity: FragmentActivity? = null

    @BindView(R.id.tvRecommendMovieTitle)
    lateinit var tvRecommendMovieTitle: TextView

    @BindView(R.id.recommendedMoviesPlaceHolder)
    lateinit var recommendedMoviesPlaceHolder: ShimmerFrameLayout

    @BindView(R.id.rvRecommendedMovies)
    lateinit var rvRecommendedMovies: RecyclerView

    @BindView(R.id.layoutRecommendedMovies)
    lateinit var recommendedMoviesLayout: ConstraintLayout


    private val viewHelper by lazy { ViewHelper() }

    /**
     * Lazy, so context is read on first use, which happens in onViewCreated after onAttach.
     */
    private val preferencesHelper by lazy { PreferencesHelper(context) }

    private val mmUtils by lazy { MMConvertUtils(context) }

    /**
     * Bound to this fragment's lifecycle and shared by the slider's image loader and the adapter.
     */
    private val requestManager by lazy { Glide.with(this) }
    override fun getLayout(): Int {
         return R.layout.fragment_recommended_movies
    }

    override fun inject(fragmentComponent: FragmentComponent?) {
        fragmentComponent!!.inject(this)
    }

    override fun attachView() {
        this.presenter.attachView(this)
    }

    override fun detachPresenter() {
        this.presenter.detachView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = context as FragmentActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached first so the presenter's view!! is non-null when the result comes back.
        attachView()
        // Components are built before the request so the adapter exists when data arrives.
        initComponents()
        initTopActorApi()
    }

    private fun initTopActorApi() {
        // The presenter checks connectivity again, so losing the network between the two checks
        // yields no request and no callback.
        if (NetworkUtils.isConnected()) {
            presenter.getRecommendedMovieList(preferencesHelper.token)
        } else {
            viewHandler(2, null)
        }
    }

    private fun initComponents(){
        // Registers a Glide-backed image loader with the Slider library.
        Slider.init(GlideImageLoadingService(requestManager))
        tvRecommendMovieTitle.text = mmUtils.convertLanguage(getString(R.string.recommended_movies),getString(R.string.recommended_movies))

        rvRecommendedMovies.setHasFixedSize(true)

        recommendedAdapter = PopularMovieAdapter(requestManager, "home_fragment", PopularMovieAdapter.RECOM)
        // Uses the activity stored in onAttach as the layout manager's context.
        rvRecommendedMovies.layoutManager = LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false)
        rvRecommendedMovies.adapter = recommendedAdapter
    }

    /**
     * Type codes: 0 shows the placeholder, 1 ends loading and shows or hides the section, 2 hides
     * the banner slider.
     */
    private fun viewHandler(type: Int, recommendMovies: List<PopularModel>?) {
        when (type) {
            0 -> viewHelper.VISIBLE(recommendedMoviesPlaceHolder)
            1 -> {
                recommendedMoviesPlaceHolder.stopShimmer()
                viewHelper.GONE(recommendedMoviesPlaceHolder)
                // A null list leaves the section's visibility as it was. An empty list hides it,
                // and a list of, say, three items shows it.
                if (recommendMovies != null) {
                    if (recommendMovies.isEmpty())
                        viewHelper.GONE(recommendedMoviesLayout)
                    else
                        viewHelper.VISIBLE(recommendedMoviesLayout)
                }
            }
            2 -> {
                // view!! requires the fragment's view to exist, which holds here because this runs
                // from onViewCreated.
                viewHelper.GONE(view!!.findViewById<Slider>(R.id.mainBannerSlider))
            }
        }
    }

    /**
     * Called by the presenter on the main thread with the fetched list.
     */
    override fun initRecommendedMovies(recommendMovies: List<PopularModel>) {

    }
}
