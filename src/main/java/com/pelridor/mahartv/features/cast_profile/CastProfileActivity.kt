/*
 * Shows one cast member's profile screen. It reads the cast id and name from the launching intent,
 * logs the visit, and then asks the injected CastPresenter for the profile, which fills the name,
 * academy, biography, images and a grid of related items. The presenter answers through three
 * lambdas passed in getCastProfile: a success handler that calls bindUi, a boolean loading flag
 * that toggles the progress bar, and an error handler that calls showError. ButterKnife binds the
 * views in onCreate, so initRv and getCastProfile must run after that bind. Each bilingual text is
 * chosen by MMConvertUtils.convertLanguage from a Myanmar and English pair.
 */
package com.pelridor.mahartv.features.cast_profile

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.CastProfileModel
import com.pelridor.mahartv.features.base.BaseActivity
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.pelridor.mahartv.utils.GlideApp
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.blankj.utilcode.util.DeviceUtils
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject

import javax.inject.Inject

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

class CastProfileActivity : BaseActivity(), CastCallback {

    @BindView(R.id.cover_iv)
    lateinit var coverIv: AppCompatImageView

    @BindView(R.id.toolbar_layout)
    lateinit var toolbar: Toolbar
    /**
     * Created in initRv; bindUi calls setList on it, so initRv must run before any success
     * callback, which onCreate ensures.
     */
    private lateinit var adapter: CastAdapter

    @BindView(R.id.avatar)
    lateinit var castProfileIv: AppCompatImageView

    @BindView(R.id.name)
    lateinit var castProfileTv: AppCompatTextView

    /**
     * The whole profile content is shown or hidden as one unit: hidden while loading and on error,
     * shown only by bindUi.
     */
    @BindView(R.id.gp)
    lateinit var gp: ConstraintHelper

    @BindView(R.id.description_tv)
    lateinit var descriptionTv: AppCompatTextView

    @BindView(R.id.recycler_view)
    lateinit var rv: RecyclerView

    @BindView(R.id.acadamay_count_tv)
    lateinit var acadmyTv: AppCompatTextView

    /**
     * Stays 0 when the intent has no "cast_id" extra, and that 0 is still sent to the presenter as
     * the string "0".
     */
    private var castId: Int = 0
    private var actorName: String? = null
    /**
     * Like actorName, this is only filled when the intent also carries "cast_name"; otherwise it
     * stays null.
     */
    private var searchFlag: Boolean? = null

    @BindView(R.id.progress)
    lateinit var progress: ProgressBar

    @BindView(R.id.error_tv)
    lateinit var errorTv: AppCompatTextView
    @Inject
    lateinit var castPresenter: CastPresenter
    @Inject
    lateinit var dialogUtils: DialogUtils
    /**
     * Defaults to an empty string, so the JSON log in onCreate records "" when no "cast_name"
     * extra is given.
     */
    private var castName: String = ""

    @BindView(R.id.acadamay_tv)
    lateinit var acdamyTitleTv: AppCompatTextView
    override fun showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(this)
    }

    @BindView(R.id.description_title)
    lateinit var descriptionTitleTv: AppCompatTextView
    private val TAG: String = "CastProfileActivity "
    private val screenName = "Cast Profile Screen"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
        if (intent.hasExtra("cast_id")) {
            // The extra must hold a numeric string: "12" becomes 12, while a null value fails on
            // the not-null assertion and "abc" throws NumberFormatException from toInt.
            castId = intent.getStringExtra("cast_id")!!.toInt()
        }
        if (intent.hasExtra("cast_name")) {
            castName = intent.getStringExtra("cast_name")!!

            if (intent.hasExtra("actor_director_name"))
                actorName = intent.getStringExtra("actor_director_name")

            if (intent.hasExtra("search_actor_flag"))
                // The default false is never used here, because hasExtra has already confirmed
                // that the key exists.
                searchFlag = intent.getBooleanExtra("search_actor_flag",false)

            if (castName != null)

                // The user journey entry records the user id, this screen name, the localized
                // "view cast" action and the cast name, and it is only written when a name was
                // passed.
                loggerHelper.setUserJourneyLog(
                    PreferencesHelper(this).userData.id,
                    screenName,
                    resources.getString(R.string.view_cast),
                    castName
                )
        }


        // The grid and adapter must exist before getCastProfile, since the success lambda fills
        // the adapter.
        initRv()
        // This second log is sent on every open, with or without intent extras, and carries
        // user_no, cast_name and the fixed key "cast".
        val logObj = JsonObject()
        logObj.addProperty(
            "user_no", PreferencesHelper(this).userData
                .userNo
        )
        logObj.addProperty(
            "cast_name", castName
        )
        logObj.addProperty(
            "key", "cast"
        )
        loggerHelper.log(logObj)
        getCastProfile()
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        descriptionTitleTv.text = MMConvertUtils(
            this
        ).convertLanguage(
            getString(R.string.actor_overview_mm),
            getString(R.string.actor_overview_en)
        )
        acdamyTitleTv.text = MMConvertUtils(
            this
        ).convertLanguage(
            getString(R.string.acadamy_mm),
            getString(R.string.acadamy_en)
        )


    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow is routed through onBackPressed so it plays the same exit animation as the
        // system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getLayout(): Int =
        R.layout.cast_layout

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed so the left_in/right_out pair applies to the transition
        // out of the finishing activity.
        overridePendingTransition(R.anim.left_in, R.anim.right_out)

    }

    private fun initRv() {
        adapter = CastAdapter()
        // Tablets get a four-column grid and phones three; both use the same slide-up item
        // animator.
        if (DeviceUtils.isTablet()) {
            rv.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
            rv.itemAnimator = SlideInUpAnimator()
        } else {
            rv.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
            rv.itemAnimator = SlideInUpAnimator()
        }
        rv.adapter = adapter
        // With nested scrolling off, the grid does not handle nested scroll events itself.
        rv.isNestedScrollingEnabled = false
    }


    override fun inject(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun attachView() {
        castPresenter.attachView(this)
    }

    override fun detachPresenter() {
        castPresenter.detachView()
    }

    /**
     * Resets the screen to its loading state (spinner on, error text and content hidden) before
     * the request, so a retry starts from a clean view.
     */
    private fun getCastProfile() {
        progress.visibility = View.VISIBLE
        errorTv.visibility = View.GONE
        gp.visibility = View.GONE
        castPresenter.getProfileList(
            castId.toString(),
            PreferencesHelper.getInstance(this).userData.sessionToken,
            { castProfileModel ->
                rv.animate()
                    .translationY(0F)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .duration = 500
                bindUi(castProfileModel)
            },
            {
                // The presenter reports true when loading starts and false when it ends.
                if (it)
                    progress.visibility = View.VISIBLE
                else
                    progress.visibility = View.GONE
            }, {
                debugLog.l("Error " + it)
                showError()
            })
    }

    /**
     * Hides both the spinner and the content so that only the localized unknown-error message is
     * visible.
     */
    private fun showError() {
        progress.visibility = View.GONE
        errorTv.visibility = View.VISIBLE
        errorTv.text = MMConvertUtils(
            this
        ).convertLanguage(getString(R.string.unknown_error_msg_mm),getString(R.string.unknown_error_msg_eng))
        gp.visibility = View.GONE

    }

    private fun bindUi(castProfileModel: CastProfileModel) {
        // A circular version of the app placeholder is built on each bind and used as both the
        // loading and error image, matching the circle-cropped avatar.
        val placeholder = BitmapFactory.decodeResource(resources, R.drawable.mahar_placeholder)
        val roundPlaceHolder = RoundedBitmapDrawableFactory.create(resources, placeholder)
        roundPlaceHolder.isCircular = true
        progress.visibility = View.GONE
        errorTv.visibility = View.GONE
        gp.visibility = View.VISIBLE
        val list = castProfileModel.castModelsList
        adapter.setList(list)
        val name = MMConvertUtils(
            this
        ).convertLanguage(castProfileModel.nameMM, castProfileModel.nameEn)
        castProfileTv.text = name
        supportActionBar?.title = name
        // An empty academy string shows the localized "no academy" text instead.
        if (castProfileModel.academy != "")
            acadmyTv.text = castProfileModel.academy
        else
            acadmyTv.text = MMConvertUtils(
                this
            ).convertLanguage(
                getString(R.string.no_acadamy_mm),
                getString(R.string.no_acadamy_en)
            )
        // The "no bio" fallback appears only when both languages are empty; if just one is empty,
        // convertLanguage still receives that empty text as one of its pair.
        if (castProfileModel.descriptionEn == "" && castProfileModel.descriptionMy == "")
            descriptionTv.text = MMConvertUtils(
                this
            ).convertLanguage(getString(R.string.no_bio_mm), getString(R.string.no_bio_en))
        else
            descriptionTv.text = MMConvertUtils(
                this
            ).convertLanguage(
                castProfileModel.descriptionMy,
                castProfileModel.descriptionEn
            )
        // With no profile image, a fixed remote fallback image is loaded with the same circle crop
        // and placeholders.
        if (castProfileModel.profileImage == "")
            GlideApp.with(applicationContext).load("https://cdn.example/images/cast_placeholder.jpg")
                .apply(RequestOptions().circleCrop())
                .error(roundPlaceHolder).placeholder(roundPlaceHolder)
                .into(castProfileIv)
        else
            GlideApp.with(applicationContext).load(castProfileModel.profileImage)
                .apply(RequestOptions().circleCrop())
                .error(roundPlaceHolder).placeholder(roundPlaceHolder)
                .into(castProfileIv)
        // An empty cover URL leaves coverIv as it already is in the layout.
        if (castProfileModel.coverImage != "")
            GlideApp.with(applicationContext).load(castProfileModel.coverImage)
                .apply(RequestOptions())
                .placeholder(R.drawable.mahar_placeholder).into(coverIv)
    }
}
