/*
 * Confirms a TV sign-in from a scanned QR text. QRScannerActivity passes the full scanned text in
 * the "mahar_tv" extra. Tapping the send card asks the injected AuthTvPresentere to authorize that
 * text with the first stored user's session token. The presenter answers through the AuthTvView
 * methods: it toggles the progress bar, shows an error dialog, or on success replaces the whole
 * task with HomeActivity. Labels are set once in onCreate, and the presenter is detached in
 * onDestroy.
 */
package com.pelridor.mahartv.features.qr

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.BindView

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.model.SignUpLocalData
import com.pelridor.mahartv.data.model.response.SuccessResModel
import com.pelridor.mahartv.features.authorize.AuthTvPresentere
import com.pelridor.mahartv.features.authorize.AuthTvView
import com.pelridor.mahartv.features.base.BaseActivity
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.orhanobut.hawk.Hawk

import javax.inject.Inject

class AuthorizeTvActivity : BaseActivity(), AuthTvView {
    @Inject
    lateinit var presenter: AuthTvPresentere
    @Inject
    lateinit var dialogUtils: DialogUtils

    @BindView(R.id.auth_title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.des_title_tv)
    lateinit var desTv: TextView

    @BindView(R.id.cancel_btn_tv)
    lateinit var cancelAuthTv: TextView

    @BindView(R.id.send_btn_tv)
    lateinit var sentAuthTv: TextView

    @BindView(R.id.send_authorize)
    lateinit var sendAuthorize: CardView

    @BindView(R.id.cancel_authorize)
    lateinit var cancelAuthorize: CardView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    private lateinit var mmConvertUtils: MMConvertUtils
    /**
     * The list read from Hawk under the key "user"; only the sessionToken of its first entry is
     * used.
     */
    private lateinit var userData: ArrayList<SignUpLocalData>
    /**
     * The scanned QR text; it stays an empty string when the intent carries no "mahar_tv" extra.
     */
    private var qrString: String = ""
    override fun getLayout(): Int {
        return R.layout.activity_tv_signin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mmConvertUtils = MMConvertUtils(this)
        userData = ArrayList()
        userData = Hawk.get("user")
        if (intent.hasExtra("mahar_tv")) {
            qrString = intent.getStringExtra("mahar_tv")!!.toString()
        }

        // Each label gets what convertLanguage returns when given the _mm and _en variants of one
        // string resource.
        titleTv.text = mmConvertUtils.convertLanguage(
            getString(R.string.auth_title_mm),
            getString(R.string.auth_title_en)
        )
        desTv.text = mmConvertUtils.convertLanguage(
            getString(R.string.auth_des_mm),
            getString(R.string.auth_des_en)
        )
        cancelAuthTv.text = mmConvertUtils.convertLanguage(
            getString(R.string.CANCEL_MM),
            getString(R.string.CANCEL)
        )
        sentAuthTv.text = mmConvertUtils.convertLanguage(
            getString(R.string.auth_btn_mm),
            getString(R.string.auth_btn_en)
        )
        // The token and qrString are read when the card is clicked. The result arrives later
        // through showLoading, showError or successModel, not as a return value here.
        sendAuthorize.setOnClickListener {
            presenter.authorizeTv(userData.get(0).sessionToken, qrString)
        }
        cancelAuthorize.setOnClickListener { onBackPressed() }
    }

    override fun inject(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    /**
     * Undoes the presenter link made in attachView once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        detachPresenter()
    }

    override fun onBackPressed() {
        Log.d("mylog", "on back press")
        super.onBackPressed()
    }

    /**
     * GONE, rather than INVISIBLE, also frees the bar's layout space while it is hidden.
     */
    override fun showLoading(flag: Boolean) {
        if (flag) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    override fun showError(message: String) {
        dialogUtils.showErrorDialog(this, message)
    }

    override fun successModel(successModel: SuccessResModel) {
        var intent = Intent(this, HomeActivity::class.java)
        // NEW_TASK together with CLEAR_TASK empties the existing task, so pressing back from home
        // cannot return to this screen or to the scanner; finish then ends this instance too.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
