/*
 * Shows a horizontal strip of top actors, with a shimmer placeholder, and a section that hides
 * itself when the list is empty. onViewCreated attaches the presenter, builds the adapter, then
 * requests the list with the stored token. The presenter later calls initTopActor, which goes
 * through viewHandler to stop the shimmer and toggle the section before the adapter receives the
 * data. onAttach captures the hosting activity that the layout manager and adapter need; the
 * fragment lifecycle runs it before onViewCreated.
 */
package com.pelridor.mahartv.features.main.actors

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
import com.pelridor.mahartv.data.model.response.TopActorModel
import com.pelridor.mahartv.features.adapter.GlideImageLoadingService
import com.pelridor.mahartv.features.adapter.TopActorAdapter
import com.pelridor.mahartv.features.base.BaseFragment
import com.pelridor.mahartv.injection.component.FragmentComponent
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.ViewHelper
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.facebook.shimmer.ShimmerFrameLayout
import ss.com.bannerslider.Slider
import javax.inject.Inject

open class MainActorFragment : BaseFragment(), ActorsFragMvpView {

    /**
     * Set in onAttach and null before then; nothing shown clears it on detach.
     */
    var fragmentActivity: FragmentActivity? = null
    private lateinit var topActorAdapter: TopActorAdapter
    @Inject lateinit var presenter: MainActorFragPresenter
    private val requestManager: RequestManager by lazy { Glide.with(this) }
    private val viewHelper: ViewHelper by lazy { ViewHelper() }
    /**
     * Lazy, so context is read after attachment; before onAttach a fragment's context is still
     * null.
     */
    private val preferencesHelper: PreferencesHelper by lazy { PreferencesHelper(context) }
    private val mmUtils: MMConvertUtils by lazy { MMConvertUtils(context) }

    @BindView(R.id.topActorPlaceHolder) lateinit var topActorPlaceHolder : ShimmerFrameLayout

    @BindView(R.id.layoutActors)
    lateinit var actorLayout : ConstraintLayout
    @BindView(R.id.rvTopActor)
    lateinit var rvTopActor : RecyclerView
    @BindView(R.id.tvActorTitle)
    lateinit var tvActorTitle : TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the presenter needs this view before a result can arrive, and
        // topActorAdapter must exist before initTopActor runs.
        attachView()
        initComponents()
        initTopActorApi() // Used to call top actor api
    }

    private fun initTopActorApi() {
        if(NetworkUtils.isConnected()) {
            presenter.getActorList(preferencesHelper.token)
        }else{
            viewHandler(2, null)
        }
    }

    private fun initComponents() {
        // Gives Slider an image loader backed by this fragment's Glide request manager.
        Slider.init(GlideImageLoadingService(requestManager))
        tvActorTitle.text = mmUtils.convertLanguage(getString(R.string.top_actor_mm),getString(R.string.top_actor_en))
        rvTopActor.setHasFixedSize(true)
        // fragmentActivity is already set here because onAttach runs before onViewCreated.
        topActorAdapter = TopActorAdapter(requestManager, fragmentActivity)
        rvTopActor.layoutManager = LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false)
        rvTopActor.adapter = topActorAdapter
    }


    override fun initTopActor(topActorList: List<TopActorModel>) {
        viewHandler(1, topActorList)
        // Visibility is updated before the adapter gets the list, and an empty list hides the
        // whole section.
        topActorAdapter.setTopActorList(topActorList, false)
    }

    // 0: loading, 1: data loaded, 2: no network
    private fun viewHandler(type: Int, topActorList: List<TopActorModel?>?) {
        when (type) {
            0 -> viewHelper.VISIBLE(topActorPlaceHolder)
            1 -> {
                topActorPlaceHolder.stopShimmer()
                viewHelper.GONE(topActorPlaceHolder)
                // A null list only stops the shimmer. Otherwise a list of, for example, three
                // actors shows actorLayout, while zero actors hides it.
                if (topActorList != null) {
                    if (topActorList.isEmpty()) {
                        viewHelper.GONE(actorLayout)
                    } else {
                        viewHelper.VISIBLE(actorLayout)
                    }
                }
            }
            // Offline case: hides the banner slider only if this layout contains one, and leaves
            // the shimmer running.
            2 -> if (view!!.findViewById<Slider?>(R.id.mainBannerSlider) != null) {
                viewHelper.GONE(view!!.findViewById<Slider>(R.id.mainBannerSlider))
            }
        }
    }

    override fun getLayout(): Int = R.layout.fragment_actors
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
}
