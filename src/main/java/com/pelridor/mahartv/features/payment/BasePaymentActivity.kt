package com.pelridor.mahartv.features.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.local.model.SignUpLocalData
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.CheckSurvey
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.MptSingleRequest
import com.pelridor.mahartv.data.model.response.PackageModel
import com.pelridor.mahartv.data.model.response.SurveyModel
import com.pelridor.mahartv.data.model.response.TermsAndConditionsModel
import com.pelridor.mahartv.downloadmanager.CustomMission
import com.pelridor.mahartv.downloadmanager.DownloadHelper
import com.pelridor.mahartv.features.Player.UrlPlayerActivity
import com.pelridor.mahartv.features.base.BaseActivity
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.utils.Global
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.alarm.AlarmHelper
import com.pelridor.mahartv.utils.device.DeviceUtils
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import javax.inject.Inject
import zlc.season.rxdownload3.RxDownload

/**
 * What the operator payment screens share. The payment dialog hands over the movie (or series,
 * or nothing when started from the profile) and the operator's packages through newIntent. A
 * package tap asks for its terms, the terms come with a buy button, and what is bought is played
 * or downloaded here.
 */
abstract class BasePaymentActivity : BaseActivity() {

    @Inject
    lateinit var dialogUtils: DialogUtils

    protected val preference: PreferencesHelper by lazy { PreferencesHelper(this) }
    protected val mmUtils: MMConvertUtils by lazy { MMConvertUtils(this) }
    private val alarmHelper: AlarmHelper by lazy { AlarmHelper(this) }

    protected lateinit var userData: SignUpLocalData

    /** The starter's class name, e.g. "features.details.MovieDetails" or "features.home.HomeActivity". */
    protected var paymentSource = ""
    protected var titleMy: String? = null
    protected var titleEn: String? = null
    protected var contentId = "0"
    protected var thumbnail: String? = null
    protected var purchaseSource = ""
    /** "download", "streaming", or "profile" when started from the profile. */
    protected var downOrStream = ""
    protected var paymentType = ""
    protected var episodeId = "0"

    protected var selectedPackage: PackageModel? = null
    protected var orderId = ""
    /** The transaction id the OTP request answered with; the code is confirmed against it. */
    protected var otpTranId = ""
    protected var phoneNo = ""

    private var mission: CustomMission? = null
    private var materialDialog: MaterialDialog? = null
    private lateinit var tvTerms: TextView
    private lateinit var btnBuy: Button

    override fun getLayout(): Int = R.layout.activity_payment_type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userData = preference.userData
        paymentSource = intent.getStringExtra("payment_source") ?: ""
        titleMy = intent.getStringExtra("title_my")
        titleEn = intent.getStringExtra("title_en")
        contentId = intent.getStringExtra("content_id") ?: "0"
        thumbnail = intent.getStringExtra("thumbnail")
        purchaseSource = intent.getStringExtra("purchase_source") ?: ""
        downOrStream = intent.getStringExtra("down_or_stream") ?: ""
        paymentType = intent.getStringExtra("payment_type") ?: ""
        episodeId = intent.getStringExtra("episode_id") ?: "0"

        findViewById<TextView>(R.id.tvPaymentTitle)!!.text = "$paymentType  ${movieTitle()}"
        tvTerms = findViewById(R.id.tvTerms)!!
        btnBuy = findViewById(R.id.btnBuy)!!
        btnBuy.text = mmUtils.convertLanguage(getString(R.string.payment_buy_mm), getString(R.string.payment_buy_en))
        btnBuy.setOnClickListener { buy(selectedPackage!!) }

        val packageViews = findViewById<LinearLayout>(R.id.llPackages)!!
        @Suppress("UNCHECKED_CAST")
        val packages = intent.getSerializableExtra("packages") as ArrayList<PackageModel>? ?: ArrayList()
        for (pkg in packages) {
            val packageView = Button(this)
            packageView.text = mmUtils.convertLanguage("${pkg.nameMm}  ${pkg.price}", "${pkg.nameEn}  ${pkg.price}")
            packageView.setOnClickListener {
                selectedPackage = pkg
                Global.selectedPackage = pkg
                requestTerms(pkg)
            }
            packageViews.addView(packageView)
        }
    }

    /** Asks the presenter for the terms of the tapped package. */
    protected abstract fun requestTerms(pkg: PackageModel)

    /** Starts the operator's payment for the package whose terms were accepted. */
    protected abstract fun buy(pkg: PackageModel)

    /** Hands a finished download to the presenter's sendDownloadMovie. */
    protected abstract fun sendDownloadMovieIntoServer(model: JsonObject)

    protected fun token(): String = userData.sessionToken

    protected fun auth(): String = "Bearer ${userData.sessionToken}"

    /** The language the OTP requests ask the server to answer in. */
    protected fun language(): String = if (preference.isMMLanguage) "mm" else "en"

    /** "series" when the series screen started the payment, else "content". */
    protected fun contentType(): String =
        if (paymentSource == "features.seriesdetail.SeriesDetailActivity") "series" else "content"

    /** A pay-per-view package buys this one title; any other package is a subscription. */
    protected fun isPpv(pkg: PackageModel?): Boolean = pkg?.type == "ppv"

    /** The status the OTP validation reports back: the title's download/streaming, or "package". */
    protected fun purchaseStatus(): String = if (isPpv(selectedPackage)) downOrStream else "package"

    protected fun termsType(): String = if (isPpv(selectedPackage)) "ppv_payment" else "package_payment"

    protected fun movieTitle(): String = mmUtils.convertLanguage(titleMy ?: "", titleEn ?: "")

    protected fun showErrorMessage(message: String?) {
        showProgress(false)
        dialogUtils.hideWatingDialog()
        if (message != null) dialogUtils.showErrorDialog(this, message)
    }

    /** Two-language message with one button; afterwards runs when it is closed. */
    protected fun showMessage(messageMm: String?, messageEn: String?, afterwards: () -> Unit = {}) {
        showProgress(false)
        dialogUtils.showOnlyMessageDialogWithOneBtn(this, messageMm ?: messageEn, messageEn) { afterwards() }
    }

    /** The package is parked on another number: the parking dialog with the server's two messages. */
    protected fun showParking(messageEn: String, messageMm: String) {
        showProgress(false)
        dialogUtils.showPackageParkingDialog(this, messageEn, messageMm)
    }

    protected fun showProgress(flag: Boolean) {
        if (flag) {
            if (materialDialog?.isShowing == true) return
            materialDialog = MaterialDialog.Builder(this)
                .title(mmUtils.convertLanguage(getString(R.string.doing_mm), getString(R.string.doing_en)))
                .content(mmUtils.convertLanguage(getString(R.string.please_wait_mm), getString(R.string.please_wait_en)))
                .progress(true, 0)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.dialog_title_color)
                .contentColorRes(android.R.color.white)
                .cancelable(false)
                .show()
        } else if (materialDialog?.isShowing == true) {
            materialDialog!!.dismiss()
        }
    }

    /** Asks for one value (phone number or SMS code) with DialogUtils' input dialog. */
    private fun askInput(titleMm: Int, titleEn: Int, done: (String) -> Unit) {
        showProgress(false)
        dialogUtils.showInputDialog(
            mmUtils.convertLanguage(getString(titleMm), getString(titleEn)), "",
            mmUtils.convertLanguage(getString(R.string.CANCEL_MM), getString(R.string.CANCEL)),
            mmUtils.convertLanguage(getString(R.string.OK_MM), getString(R.string.OK)), this,
            object : DialogUtils.inputDialogCallback {
                override fun inputDialogDone(code: String) = done(code)

                override fun cancelInputDialog() {}
            })
    }

    protected fun askPhone(done: () -> Unit) =
        askInput(R.string.payment_phone_title_mm, R.string.payment_phone_title_en) {
            phoneNo = it
            done()
        }

    protected fun askCode(done: (String) -> Unit) =
        askInput(R.string.payment_code_title_mm, R.string.payment_code_title_en, done)

    /** What an operator's subscription call returns: play it or download it, as the user chose. */
    protected fun downloadOrStream(streamUrl: String?, downloadUrl: String?, expireDate: String?) {
        showProgress(false)
        if (downOrStream == "streaming") {
            playStreaming(streamUrl)
        } else {
            downloadBeanCall(downloadUrl, thumbnail, movieTitle(), expireDate, true)
        }
    }

    // The view callbacks below have the same form in every operator view contract, so the
    // screens take them from here.

    fun showProgressBarLoading(flag: Boolean) = showProgress(flag)

    fun showLoading(flag: Boolean) = showProgress(flag)

    fun showTokenExpiredDialog() {
        showProgress(false)
        dialogUtils.showTokenExpired(this)
    }

    fun errorTimeOutError() = showErrorMessage("timeout_error")

    fun showErrorAlert(titleMm: String, titleEn: String) = showMessage(titleMm, titleEn)

    fun logGetOTPFromSever() = loggerHelper.setPhoneSend()

    fun logOtpSuccess() = loggerHelper.setOTPSuccess()

    fun setTranId(trxId: String) {
        otpTranId = trxId
    }

    fun saveParkingMobileNo(mobileNo: String) = preference.setPhoneNumber(mobileNo)

    fun showAllPackage(orderId: String) {
        this.orderId = orderId
    }

    fun paymentProcessWithTelenor(type: String) {
        orderId = type
    }

    // The screens whose presenter drives no MPT, Dinger or unsubscribe call take these, which only
    // keep the order id or close the progress dialog; the others override them.

    open fun paymentProcessWithMpt(orderId: String, flag: String) {
        this.orderId = orderId
    }

    open fun paymentProcessWithDinger(orderId: String) {
        this.orderId = orderId
    }

    open fun unsubscribePackage() = showProgress(false)

    fun displayPaymentTermsAndConditions(termsAndConditionsModel: TermsAndConditionsModel) {
        showProgress(false)
        tvTerms.text = mmUtils.convertLanguage(
            "${termsAndConditionsModel.nameMm}\n${termsAndConditionsModel.detailMy}\n${termsAndConditionsModel.termsMy}",
            "${termsAndConditionsModel.nameEn}\n${termsAndConditionsModel.detailEn}\n${termsAndConditionsModel.termsEn}"
        )
        tvTerms.visibility = View.VISIBLE
        btnBuy.visibility = View.VISIBLE
    }

    fun showInvalidOTPError(type: String) {
        showProgress(false)
        dialogUtils.showInvalidOTPError(this, type)
    }

    open fun showPackageError(type: String) {
        showProgress(false)
        dialogUtils.showValidateOTPError(this, type)
    }

    // The presenters send the server's English text first, then the Myanmar one, to the three
    // callbacks below.

    fun showPackageGrace(messageEn: String, messageMm: String) {
        showProgress(false)
        dialogUtils.showPackageGraceDialog(this, messageEn, messageMm)
    }

    /** The package can't be bought now; OK leads home. */
    fun closeMptPackage(messageEn: String, messageMm: String) {
        showProgress(false)
        dialogUtils.showPackageProcessingDialog(this, mmUtils.convertLanguage(messageMm, messageEn))
    }

    fun showOTPInvalid(messageEn: String, messageMm: String) = showMessage(messageMm, messageEn)

    open fun showPaymentView(redirectUrl: String) {
        showProgress(false)
        startActivity(Intent(this, PaymentViewContainer::class.java).putExtra("link", redirectUrl))
    }

    fun showFreeStreamingMovie(streamingModel: DownloadTransactionModel) = playStreaming(streamingModel.streamingLink)

    fun downloadMovie(transactionModel: DownloadTransactionModel) =
        downloadBeanCall(transactionModel.href, thumbnail, movieTitle(), transactionModel.expireDate, false)

    fun downloadMptMovie(result: CheckDownloadRequestModel) =
        downloadBeanCall(result.download_link, thumbnail, movieTitle(), result.expireDate, true)

    fun showSuccessStreamingMovie(streamingModel: MptSingleRequest) {
        dialogUtils.dismissDialog()
        playStreaming(streamingModel.streamingLink)
    }

    fun showMptSingleDownload(result: MptSingleRequest) {
        dialogUtils.dismissDialog()
        downloadBeanCall(result.downloadLink, thumbnail, movieTitle(), result.expireDate, true)
    }

    fun showSuccessPurchaseMptPackage(monthlyRenewingModel: MptSingleRequest) {
        showProgress(false)
        dialogUtils.dismissDialog()
        dialogUtils.successSubcibePlan(this, selectedPackage, downOrStream)
    }

    fun showPaymentSuccessMessage(titleMm: String, titleEn: String) {
        dialogUtils.dismissDialog()
        showMessage(titleMm, titleEn) { finish() }
    }

    /** The purchase is through: the package list, terms and buy button go away. */
    fun closePaymentOptionPage() {
        dialogUtils.dismissDialog()
        findViewById<View>(R.id.llPackages)!!.visibility = View.GONE
        tvTerms.visibility = View.GONE
        btnBuy.visibility = View.GONE
    }

    fun showUnsubscribeSuccess() {
        showProgress(false)
        dialogUtils.showUnsubscribeSuccessfulDialog(this)
    }

    fun successRating() =
        ToastUtils.showShort(mmUtils.convertLanguage(getString(R.string.payment_rating_sent_mm), getString(R.string.payment_rating_sent_en)))

    fun showAlertWaitToDownload(message: String) {
        showProgress(false)
        dialogUtils.showWaitingDownloadList(this, null, "download")
    }

    fun showCheckSurvey(surveyModel: CheckSurvey) {
        surveyModel.endurl?.let { showPaymentView(it) }
    }

    fun showSuccessSurvey(surveyModel: SurveyModel) {
        surveyModel.startUrl?.let { showPaymentView(it) }
    }

    fun showDownloadedMovieList() {
        showProgress(false)
        mission?.let { RxDownload.start(it).subscribe() }
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("has_d", "has_download")
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    fun playStreaming(url: String?) {
        showProgress(false)
        val intent = Intent(this, UrlPlayerActivity::class.java)
        intent.putExtra("IS_PURCHASED", true)
        intent.putExtra("movie_path", url)
        intent.putExtra("movie_title", movieTitle())
        intent.putExtra("content_related_id", contentId)
        startActivity(intent)
    }

    /**
     * Keeps the expiry, registers the download mission and its expiry alarm, then tells the
     * server; the server's answer starts the download (showDownloadedMovieList).
     */
    fun downloadBeanCall(downloadUrl: String?, picUrl: String?, name: String?, expireDate: String?, isPaid: Boolean) {
        showProgress(false)
        if (downloadUrl.isNullOrEmpty()) {
            ToastUtils.showShort("Can't download this time please try again")
            return
        }
        val downloadHelper = DownloadHelper(this)
        val date = downloadHelper.saveExpireDate(contentId, expireDate, isPaid)
        mission = CustomMission(downloadUrl, contentId, titleMy, picUrl, date, userData.userType)
        mission!!.saveName = name
        mission!!.savePath = downloadHelper.getBasePath(contentId)
        RxDownload.create(mission!!, false).subscribe()
        alarmHelper.setAlarm(date, mission, isPaid)

        val model = JsonObject()
        model.addProperty("device_id", DeviceUtils.requestPermission(this))
        model.addProperty("content_id", contentId)
        when (Global.downloadQualityType) {
            "HD" -> model.addProperty("hd", 1)
            "SD", "MOBILE" -> model.addProperty("hd", 0)
        }
        sendDownloadMovieIntoServer(model)
    }

    companion object {
        /** The extras every operator screen reads, in the payment dialog's argument order. */
        @JvmStatic
        fun intent(
            context: Context, cls: Class<*>, paymentSource: String, titleMy: String?,
            packages: ArrayList<PackageModel>, viewBySubscriber: Int, viewByPpv: Int, coin: String?,
            contentId: String, purchaseSource: String, titleEn: String?, id: Int, thumbnail: String?,
            mmPrice: Int, downOrStream: String, paymentType: String, episodeId: String, episodeName: String
        ): Intent = Intent(context, cls)
            .putExtra("payment_source", paymentSource)
            .putExtra("title_my", titleMy)
            .putExtra("packages", packages)
            .putExtra("view_by_subscriber", viewBySubscriber)
            .putExtra("view_by_ppv", viewByPpv)
            .putExtra("coin", coin)
            .putExtra("content_id", contentId)
            .putExtra("purchase_source", purchaseSource)
            .putExtra("title_en", titleEn)
            .putExtra("id", id)
            .putExtra("thumbnail", thumbnail)
            .putExtra("mm_price", mmPrice)
            .putExtra("down_or_stream", downOrStream)
            .putExtra("payment_type", paymentType)
            .putExtra("episode_id", episodeId)
            .putExtra("episode_name", episodeName)
    }
}

/** The companion of an operator screen: newIntent starts that screen with the payment dialog's arguments. */
abstract class PaymentScreenStarter(private val cls: Class<*>) {
    fun newIntent(
        context: Context, paymentSource: String, titleMy: String?, packages: ArrayList<PackageModel>,
        viewBySubscriber: Int, viewByPpv: Int, coin: String?, contentId: String, purchaseSource: String,
        titleEn: String?, id: Int, thumbnail: String?, mmPrice: Int, downOrStream: String,
        paymentType: String, episodeId: String, episodeName: String
    ): Intent = BasePaymentActivity.intent(
        context, cls, paymentSource, titleMy, packages, viewBySubscriber, viewByPpv, coin, contentId,
        purchaseSource, titleEn, id, thumbnail, mmPrice, downOrStream, paymentType, episodeId, episodeName
    )
}
