/*
 * Shows a spinner, then asks CastPresenter for the person's titles using the stored session token.
 * The injected CastAdapter is filled with the result; otherwise an error text or the token-expired
 * dialog appears. Each of the three view callbacks hides the spinner. Results reach this screen
 * only while the presenter holds it as its view, through attachView and detachPresenter.
 */
package com.pelridor.mahartv.features.cast

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DeviceUtils
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.CastModel
import com.pelridor.mahartv.features.base.BaseActivity
import com.pelridor.mahartv.features.cast_profile.CastAdapter
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.dialog.DialogUtils
import javax.inject.Inject

/**
 * Grid of the titles of one actor or director (extra "cast_id"), titled with "cast_name" when
 * given. A tap on a title opens its details.
 */
class CastActitivy : BaseActivity(), CastMvpView {

    @Inject
    lateinit var presenter: CastPresenter

    lateinit var adapter: CastAdapter

    private lateinit var progress: ProgressBar
    private lateinit var errorTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progress = findViewById(R.id.progress)
        errorTv = findViewById(R.id.error_tv)
        val rv = findViewById<RecyclerView>(R.id.recycler_view)
        // Four columns on tablets, three on other devices.
        rv.layoutManager = GridLayoutManager(this, if (DeviceUtils.isTablet()) 4 else 3)
        // The adapter must already be injected here; reading an unset lateinit property throws.
        rv.adapter = adapter
        // The title is replaced only when the extra is present; otherwise the activity keeps its
        // default title.
        if (intent.hasExtra("cast_name")) {
            title = intent.getStringExtra("cast_name")
        }
        progress.visibility = View.VISIBLE
        // A missing cast_id is sent as "0". The token comes from the user data stored in
        // preferences.
        presenter.getCastMovies(intent.getStringExtra("cast_id") ?: "0",
            PreferencesHelper.getInstance(this).userData.sessionToken)
    }

    override fun setCastMovies(list: List<CastModel>) {
        progress.visibility = View.GONE
        adapter.setList(list)
    }

    override fun showError() {
        progress.visibility = View.GONE
        errorTv.visibility = View.VISIBLE
        // The message is shown in Myanmar or English according to the user's language setting.
        errorTv.text = MMConvertUtils(this).convertLanguage(getString(R.string.unknown_error_msg_mm), getString(R.string.unknown_error_msg_eng))
    }

    override fun showTokenExpiredDialog() {
        progress.visibility = View.GONE
        // The spinner is hidden first so it does not stay visible behind the dialog.
        DialogUtils().showTokenExpired(this)
    }

    override fun getLayout(): Int = R.layout.cast_movie_layout

    override fun inject(activityComponent: ActivityComponent?) {
        // A null component leaves the injected fields unset.
        activityComponent?.inject(this)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }
}
