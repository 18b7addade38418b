/*
 * Shows a list of payment operators for a movie, series episode or profile purchase, and hands the
 * chosen operator's packages to the activity that collects the payment. onCreate reads the
 * fragment arguments and works out a source key from the host activity, which is stored in
 * mPaymentSource. It then asks the presenter for operators, and the presenter answers through the
 * PaymentDialogView callbacks: showPaymentOperator fills the list, and a tap either loads options
 * (setPaymentOptions, which launches an activity) or starts the coin flow. The coin flow runs
 * generateInvoice, then paymentProcessWithDinger, then a download or streaming callback.
 * downloadBeanCall registers an RxDownload mission that showDownloadedMovieList later starts, so
 * that mission must exist before the start.
 */
package com.pelridor.mahartv.features.payment.paymentprocess

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.local.model.SignUpLocalData
import com.pelridor.mahartv.data.local.model.StreamingModel
import com.pelridor.mahartv.data.model.response.AllSeriesModel
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel
import com.pelridor.mahartv.data.model.response.DetailsModel
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel
import com.pelridor.mahartv.data.model.response.ExpireDateModel
import com.pelridor.mahartv.data.model.response.PackageModel
import com.pelridor.mahartv.data.model.response.PaymentOperator
import com.pelridor.mahartv.data.model.response.PaymentOption
import com.pelridor.mahartv.downloadmanager.CustomMission
import com.pelridor.mahartv.features.Player.UrlPlayerActivity
import com.pelridor.mahartv.features.adapter.OperatorPackageAdapter
import com.pelridor.mahartv.features.base.BaseDialogFragment
import com.pelridor.mahartv.features.details.MovieDetails
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.features.payment.PaymentTypeActivity
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentTypeActivity
import com.pelridor.mahartv.features.payment.googleplay.GooglePlayPaymentActivity
import com.pelridor.mahartv.features.payment.kbzpay.KBZPaymentActivity
import com.pelridor.mahartv.features.payment.mytel.MyTelPaymentActivity
import com.pelridor.mahartv.features.payment.ooredoo.OoredooPaymentTypeActivity
import com.pelridor.mahartv.features.payment.telenor.TelenorPaymentActivity
import com.pelridor.mahartv.features.version_update.VersionUpdateDialogFragment
import com.pelridor.mahartv.injection.component.DialogFragmentComponent
import com.pelridor.mahartv.injection.module.NetworkModule
import com.pelridor.mahartv.utils.Constants
import com.pelridor.mahartv.utils.DateUtils
import com.pelridor.mahartv.utils.Global
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.StreamingQualityUtils
import com.pelridor.mahartv.utils.alarm.AlarmHelper
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.device.DeviceUtils
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk

import io.reactivex.disposables.Disposable

import java.io.File
import java.text.ParseException
import java.util.Objects

import javax.inject.Inject

import zlc.season.rxdownload3.RxDownload
import zlc.season.rxdownload3.core.Deleted
import zlc.season.rxdownload3.core.Status

/**
 * Dialog fragment that the presenter drives through the PaymentDialogView callbacks. It keeps the
 * purchase context, meaning the movie or series detail, the episode and the source key, so that
 * every later callback and activity launch can read it.
 */
class PaymentDiallog : BaseDialogFragment(), PaymentDialogView {

    /**
     * The helpers below are lazy, so they are not built until first use. Most of them need a
     * context, which exists only once the fragment is attached.
     */
    private val preference: PreferencesHelper by lazy { PreferencesHelper(context) }
    private val mmUtils: MMConvertUtils by lazy { MMConvertUtils(context) }
    private val dateUtils: DateUtils by lazy { DateUtils() }
    /**
     * Evaluated only when sendDownloadMovieIntoServer first reads it, because it needs the host
     * activity through requireActivity().
     */
    private val deviceId: String by lazy { DeviceUtils.requestPermission(requireActivity()) }
    private val alarmHelper: AlarmHelper by lazy { AlarmHelper(context) }
    private val mFirebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }

    @Inject
    lateinit var dialogUtils: DialogUtils

    @Inject
    lateinit var presenter: PaymentDialogPresenter

    /**
     * Set in onAttach from the host activity. It reports outcomes, such as a coin balance that is
     * too low, back to that activity.
     */
    private lateinit var mListener: OnCompleteListener
    /**
     * Both detail objects are always read from the arguments. Which one is used depends on
     * mPaymentSource: "content" uses the movie and "series" uses the series.
     */
    private lateinit var movieDetail: DetailsModel
    private lateinit var seriesDetail: AllSeriesModel
    private lateinit var waitingTitle: String
    private lateinit var waitingContent: String
    private lateinit var userData: SignUpLocalData
    /**
     * Id of the operator the user tapped most recently. It is written before each options request.
     */
    private var packageId: Int = 0
    /**
     * Holds the progress dialog from showProgressLoading. It is null until the first show, which
     * is why hideDialog checks for null.
     */
    private var materialDialog: MaterialDialog? = null
    private lateinit var operatorPackageAdapter: OperatorPackageAdapter
    private lateinit var mLayoutManager: RecyclerView.LayoutManager

    /**
     * Either the download or the streaming status passed in newInstance. Launches for the content
     * and series sources forward it unchanged.
     */
    private lateinit var downOrStream: String
    /**
     * Short source key derived in initializeData. It selects the save path and the branch that
     * every goTo... launcher takes.
     */
    private lateinit var mPaymentSource: String

    /**
     * Class name of the host activity, relative to the app package, or the value stored in
     * Global.paymentSource when the host is the player.
     */
    private var paymentSource: String? = null
    private var currentStatus: Status? = null
    /**
     * Built by downloadBeanCall. start() dereferences it with !!, so it must be set before
     * showDownloadedMovieList runs.
     */
    private var mission: CustomMission? = null
    private var disposable: Disposable? = null

    /**
     * Assigned only for the "content" and "series" sources. Because it is lateinit, reading it for
     * any other source throws UninitializedPropertyAccessException.
     */
    private lateinit var savePath: String

    /**
     * Only the series launches forward the real episode id. Content and profile launches send "0".
     */
    private var episodeId: Int = 0
    /**
     * Copied from downOrStream in onCreate. Content launches forward it, while series and profile
     * launches send other fixed values.
     */
    private lateinit var purchaseSource: String
    private val screenName = "Payment Dialog"
    private var episodeName = ""

    /**
     * Written into the analytics JSON as purchase_type. It stays "none" unless the host assigns
     * it.
     */
    var purchaseDialogType = "none"
    /**
     * Filtered operator list. showPaymentOperatorAlert copies it into the adapter.
     */
    private var operatorList: MutableList<PaymentOperator> = ArrayList()


    override fun attachView() {
        presenter.attachView(this)
    }

    /**
     * The order of the steps matters. userData must be loaded before the presenter calls that need
     * its session token, and paymentSource must be set before initializeData, because
     * getPaymentSource reads it there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userData = preference.userData

        // Casting the argument to a non-null type throws if newInstance received a null detail. A
        // movie detail is therefore always required, even for series purchases.
        movieDetail = requireArguments().getSerializable("movie_detail_object") as DetailsModel
        seriesDetail = requireArguments().getSerializable("series_detail_object") as AllSeriesModel
        downOrStream = requireArguments().getString("down_stream_status")!!
        episodeId = requireArguments().getInt("episode_id_object")
        episodeName = requireArguments().getString("episode_name").toString()
        purchaseSource = downOrStream

        // A detail with isCinema == 1 requests the cinema operator list, and every other detail
        // requests the normal list. Either request ends in the showPaymentOperator callback.
        if (movieDetail.isCinema == 1) {
            presenter.getPaymentOperatorsForCinema(userData.sessionToken)
        } else {
            Log.d("mylog","opterator")
            presenter.getPaymentOperators(userData.sessionToken)
        }

        // When the dialog opens over the player, the local class name would name the player
        // itself. The screen the user came from is read from Global.paymentSource instead.
        paymentSource = if (requireActivity().localClassName == Constants.PLAYER_ACTIVITY) {
            Global.paymentSource
        } else {
            requireActivity().localClassName
        }
        initializeData()
        // Set before the dialog is created, so the animation style takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogAni)

    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Packs every argument under the keys that onCreate reads back. Changing a key here
         * requires the same change in onCreate.
         */
        fun newInstance(
            detail: DetailsModel?,
            downStreamStatus: String,
            seriesData: AllSeriesModel,
            episodeId: Int,
            episodeName: String
        ): PaymentDiallog {
            val paymentDiallog = PaymentDiallog()
            val args = Bundle()
            args.putSerializable("movie_detail_object", detail)
            args.putSerializable("series_detail_object", seriesData)
            args.putString("down_stream_status", downStreamStatus)
            args.putInt("episode_id_object", episodeId)
            args.putString("episode_name", episodeName)
            paymentDiallog.arguments = args
            return paymentDiallog
        }
    }

    private val rxDownload = RxDownload

    private var recyclerView: RecyclerView? = null
    private var tvPaymentTitle: TextView?=null

    /**
     * The base class inflates getLayout(). The layout must contain the title and rvOperators
     * views, because the recyclerView !! below throws if the list is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Tapping outside the dialog cancels it.
        dialog!!.setCanceledOnTouchOutside(true)

        tvPaymentTitle=rootView?.findViewById(R.id.title)
        recyclerView = rootView?.findViewById(R.id.rvOperators)

        mLayoutManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView!!.setHasFixedSize(true)
        return rootView
    }

    override fun inject(dialogFragmentComponent: DialogFragmentComponent) {
        dialogFragmentComponent.inject(this)
    }

    override fun getLayout(): Int {
        return R.layout.operator_package_layout
    }

    /**
     * Fails early, before any payment step runs, if the host activity does not implement
     * OnCompleteListener. The cast error is rethrown with a clearer message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mListener = activity as OnCompleteListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnCompleteListener")
        }
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Passing false to create registers the mission without starting it. The transfer begins later
     * in start(), once the server has recorded the download.
     */
    private fun onAttachRxDownload(item: CustomMission) {
        disposable = rxDownload.create(item, false).subscribe()

    }

    /**
     * Computes the source key first, because setSavePath branches on it.
     */
    private fun initializeData() {
        mPaymentSource = getPaymentSource()

        // Downloads are stored under the app's private files directory in documents/data. mkdir
        // creates only the last folder of that path.
        val documentsFolder = File(requireActivity().filesDir, "documents/data")
        if (!documentsFolder.exists()) {
            documentsFolder.mkdir()
        }
        setSavePath(documentsFolder)

        // convertLanguage chooses between the Myanmar and English string. The same pair is rebuilt
        // in showProgressLoading.
        waitingTitle = mmUtils.convertLanguage(
            getString(R.string.doing_mm),
            getString(R.string.doing_en)
        )
        waitingContent = mmUtils.convertLanguage(
            getString(R.string.please_wait_mm),
            getString(R.string.please_wait_en)
        )

    }

    /**
     * Maps the host class name to a short key. For example, "features.home.HomeActivity" becomes
     * "profile", and the player constant becomes "url_palery". Any other host gives "", which
     * matches no branch in the launchers, so choosing a package then opens nothing.
     */
    private fun getPaymentSource(): String {
        return if (paymentSource == "features.details.MovieDetails") {
            "content"
        } else if (paymentSource == "features.seriesdetail.SeriesDetailActivity") {
            "series"
        } else if (paymentSource == "features.home.HomeActivity") {
            "profile"
        } else if (paymentSource == Constants.PLAYER_ACTIVITY) {
            "url_palery"
        } else {
            ""
        }
    }

    /**
     * Example: if the folder path ends in documents/data and the movie id is 42, savePath ends in
     * documents/data/42. Other source keys leave savePath unassigned.
     */
    private fun setSavePath(documentsFolder: File) {
        if (mPaymentSource == "content") {
            savePath = documentsFolder.absolutePath + File.separator + movieDetail.id
        } else if (mPaymentSource == "series") {
            savePath = documentsFolder.absolutePath + File.separator + seriesDetail.id
        }
    }


    /**
     * Builds a new adapter every time it is called. The click listener routes each operator
     * keyword to one of three paths: the coin flow, the cinema options request, or the normal
     * options request.
     */
    fun showPaymentOperatorAlert() {
        operatorPackageAdapter = OperatorPackageAdapter()
        operatorPackageAdapter.setOperatorClickListener(object : OperatorPackageAdapter.OperatorOnClick {
            override fun operatorOnItemClicked(model: PaymentOperator) {
                Log.d("mylog","click option "+model.keyword)
                // requireNonNull throws if the keyword is null. A keyword not listed in the when
                // does nothing on tap.
                when (Objects.requireNonNull(model.keyword)) {
                    "DINGA" -> {
                        // hide() keeps the fragment added, so the coin-payment callbacks can still
                        // reach its state. downloadMoviePayWithDinger and firstStreamingMessage
                        // dismiss it later.
                        dialog!!.hide()
                        doDingerPayment()
                    }
                    "CINEMA" -> {
                        // Cinema options are requested per movie, so the movie id is sent together
                        // with the operator id and keyword.
                        packageId = model.id!!
                        presenter.getPaymentCinemaOptions(
                            userData.sessionToken, model.id!!,
                            model.keyword, movieDetail.id
                        )

                    }

                    "KBZPAY", "SURVEY", "TELENOR", "OOREDOO", "ABC", "MPT", "FORTUMO", "MYTEL", "WAVEPAY", "GOOGLE" -> {
                        packageId = model.id!!
                        // The keyword is passed through so that the presenter can return it as the
                        // name argument of setPaymentOptions, where it picks the launcher.
                        presenter.getPaymentOptions(
                            userData.sessionToken, model.id!!,
                            model.keyword
                        )
                    }
                }
            }
        })


        // Copied, so the adapter does not share the list that the next showPaymentOperator call
        // replaces.
        operatorPackageAdapter.setPaymentOperator(ArrayList(operatorList))
        tvPaymentTitle!!.visibility = View.VISIBLE
        recyclerView!!.adapter = operatorPackageAdapter

    }

    /**
     * Presenter callback with the operator list. Removing items from a copy lets the loop walk the
     * original result without a concurrent-modification error.
     */
    override fun showPaymentOperator(result: List<PaymentOperator>) {
        val paymentOperatorDataNewList = ArrayList(result)
        Log.d("mylog", "payment check >>");
        if (mPaymentSource == "series") {
            for (data in result) {
                // The coin operator is removed for series, because doDingerPayment acts only when
                // the source is "content".
                if (data.keyword == "DINGA") {
                    paymentOperatorDataNewList.remove(data)
                }
            }
        } else if (mPaymentSource == "profile") {
            Log.d("mylog", "profile");
            for (paymentOperator: PaymentOperator in result) {
                when (paymentOperator.keyword) {
                    "Anada Coupon Payment" -> {
                    }
                    "OOREDOO" -> {
                    }
                    "MPT" -> {
                    }
                    "FORTUMO" -> {
                    }
                    "DINGA" -> {
                    }

                }
            }
        }
        // Stores the filtered list before the adapter is built from it.
        operatorList=paymentOperatorDataNewList

        showPaymentOperatorAlert()

    }

    /**
     * Presenter callback with one operator's packages. The !! fields (id, price, sequence,
     * localStatus and intlStatus) must be present in every option, or the mapping throws
     * NullPointerException. name is the operator keyword, and it selects the target activity.
     */
    override fun setPaymentOptions(
        paymentOptions: List<PaymentOption>?,
        name: String?
    ) {

        val results = ArrayList<PackageModel>()
        // The !! means a null option list throws here.
        for (data in paymentOptions!!) {
            results.add(
                PackageModel(
                    data.id!!,
                    data.nameEn, data.nameMm, data.price!!, data.days, data.type, data.keyword,
                    data.sequence!!, data.detailEn, data.detailMy, data.termsEn,
                    data.termsMy, data.localStatus!!, data.intlStatus!!
                )
            )
        }

        // The dialog is dismissed before each launch. A keyword that is not listed leaves the
        // dialog open and launches nothing.
        when (name) {
            "SURVEY" -> {
                // The survey option only closes the dialog, and no activity follows.
                dialog!!.dismiss()
            }
            "TELENOR" -> {
                dialog!!.dismiss()
                goToTelenorPaymentActivity(results)

            }
            "OOREDOO" -> {
                dialog!!.dismiss()
                goToOoredooPaymentActivity(results)
            }
            "ABC" -> {
                dialog!!.dismiss()
                goToAbcPayPaymentActivity(results)
            }
            "CINEMA", "MPT" -> {
                // Cinema purchases share the launcher used for MPT, so they reach the payment
                // screen with "MPT" as the operator.
                dialog!!.dismiss()
                goToMptPaymentActivity(results)
            }
            "FORTUMO" -> {
                dialog!!.dismiss()
                goToFortumoPaymentActivity(results)
            }
            "MYTEL" -> {
                dialog!!.dismiss()
                goToMyTelPaymentActivity(results)
            }
            "WAVEPAY"->{
                dialog!!.dismiss()
                Log.d("mylog","wavepay");
                goToWavePaymentActivity(results)
            }
            "KBZPAY"->{
                dialog!!.dismiss()
                Log.d("mylog","kbzpay");
                goToKBZPayActivity(results)
            }


            "GOOGLE" -> {
                dialog!!.dismiss()
                goToGooglePaymentActivity(results)
            }
        }

    }

    /**
     * Each launcher builds the same argument layout in one of three ways. "content" passes the
     * movie fields, coin, purchaseSource and episode "0". "series" passes the series fields, coin
     * "0", an empty purchase source and the real episode id. "profile" passes empty or zero
     * content fields and "profile" in place of downOrStream.
     */
    private fun goToWavePaymentActivity(pm: List<PackageModel>) {
        when (mPaymentSource) {
            "content" -> {
                requireActivity().startActivity(
                    PaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!,
                        movieDetail.title_my, ArrayList(pm), movieDetail.viewBySubscriber,
                        movieDetail.viewByPpv, movieDetail.coin, movieDetail.id.toString(),
                        purchaseSource,
                        movieDetail.title_en, movieDetail.id, movieDetail.thumbnail_url,
                        movieDetail.mm_price, downOrStream,
                        "WAVEPAY",
                        "0", episodeName
                    )
                )
                // Replaces the default activity transition with a fade, here and after every
                // launch below.
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
            "series" -> {
                startActivity(
                    PaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!, seriesDetail.titleMy,
                        ArrayList(pm), seriesDetail.viewBySubscriber,
                        seriesDetail.viewByPpv, "0", seriesDetail.id.toString(),
                        "",
                        seriesDetail.titleEn, seriesDetail.id, seriesDetail.thumbnail,
                        seriesDetail.mmPrice,
                        downOrStream, "WAVEPAY",
                        episodeId.toString(), episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

            "profile" -> {
                startActivity(
                    PaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!, "", ArrayList(pm), 0, 0,
                        "0", "0"
                        , "", "", 0,
                        "", 0, "profile", "WAVEPAY",
                        "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

        }
    }

    /**
     * Same argument layout as the wallet launcher. The operator string is always "MPT", including
     * for cinema purchases.
     */
    private fun goToMptPaymentActivity(pm: List<PackageModel>) {
        when (mPaymentSource) {
            "content" -> {
                requireActivity().startActivity(
                    PaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!,
                        movieDetail.title_my, ArrayList(pm), movieDetail.viewBySubscriber,
                        movieDetail.viewByPpv, movieDetail.coin, movieDetail.id.toString(),
                        purchaseSource,
                        movieDetail.title_en, movieDetail.id, movieDetail.thumbnail_url,
                        movieDetail.mm_price, downOrStream,
                        "MPT",
                        "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
            "series" -> {
                startActivity(
                    PaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!, seriesDetail.titleMy,
                        ArrayList(pm), seriesDetail.viewBySubscriber,
                        seriesDetail.viewByPpv, "0", seriesDetail.id.toString(),
                        "",
                        seriesDetail.titleEn, seriesDetail.id, seriesDetail.thumbnail,
                        seriesDetail.mmPrice,
                        downOrStream, "MPT",
                        episodeId.toString(), episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

            "profile" -> {
                startActivity(
                    PaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!, "", ArrayList(pm), 0, 0,
                        "0", "0"
                        , "", "", 0,
                        "", 0, "profile", "MPT",
                        "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

        }
    }

    /**
     * Same three-way argument layout as the other launchers, but it targets the Ooredoo payment
     * screen.
     */
    private fun goToOoredooPaymentActivity(pm: List<PackageModel>) {
        when (mPaymentSource) {
            "content" -> {
                startActivity(
                    OoredooPaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!,
                        movieDetail.title_my, ArrayList(pm), movieDetail.viewBySubscriber,
                        movieDetail.viewByPpv, movieDetail.coin, movieDetail.id.toString(),
                        purchaseSource,
                        movieDetail.title_en, movieDetail.id, movieDetail.thumbnail_url,
                        movieDetail.mm_price, downOrStream,
                        "OOREDOO", "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
            "series" -> {
                startActivity(
                    OoredooPaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!, seriesDetail.titleMy, ArrayList(pm),
                        seriesDetail.viewBySubscriber, seriesDetail.viewByPpv, "0",
                        seriesDetail.id.toString(), "", seriesDetail.titleEn, seriesDetail.id,
                        seriesDetail.thumbnail, seriesDetail.mmPrice, downOrStream,
                        "OOREDOO", episodeId.toString(), episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

            "profile" -> {
                startActivity(
                    OoredooPaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!, "", ArrayList(pm), 0, 0,
                        "0", "0", "", "", 0, "", 0, "profile", "OOREDOO",
                        "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
        }
    }

    /**
     * The uri parameter is an Android package name. getPackageInfo throws NameNotFoundException
     * when no package with that name is installed, so the catch turns that case into false.
     */
    private fun appInstalledOrNot(uri: String): Boolean {
        val pm = requireActivity().packageManager
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return false
    }


    private fun goToAbcPayPaymentActivity(pm: List<PackageModel>) {
        // Package name that is checked for installation before the deep link is opened.
        val appPackageName = "com.pelridor.abcpay"
        // If the companion payment app is installed, its deep link is opened. Otherwise an install
        // prompt is shown with its download URL, under the set server when there is one.
        if (appInstalledOrNot(appPackageName)) {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "com.pelridor.abcpay://" +
                            "pay/inventory/mahar"
                )
            )
            startActivity(intent)
        } else {
            val fm = requireActivity().supportFragmentManager
            // The install prompt reuses the version-update dialog. The "install_abc_pay" argument
            // and forceDownload tell it to offer this app's APK rather than an app update.
            val versionUpdateDialogFragment = VersionUpdateDialogFragment("install_abc_pay")
            val versionModel = CheckAppVersionModel()
            versionModel.downloadUrl = NetworkModule.serverUrl("storage/application/1592971341nUjspi.apk",
                "https://downloads.example/storage/application/1592971341nUjspi.apk")
            versionModel.forceDownload = "abc_pay"
            versionUpdateDialogFragment.setData(versionModel)
            versionUpdateDialogFragment.show(fm, "ABC PAY Apk Installing")
        }
    }


    /**
     * Same three-way argument layout as the other launchers, but it targets the KBZ payment screen
     * with "KBZPAY" as the operator.
     */
    private fun goToKBZPayActivity(pm: List<PackageModel>) {
        when (mPaymentSource) {
            "content" -> {
                startActivity(
                    KBZPaymentActivity.newIntent(
                        requireContext(), paymentSource!!,
                        movieDetail.title_my, ArrayList(pm), movieDetail.viewBySubscriber,
                        movieDetail.viewByPpv, movieDetail.coin, movieDetail.id.toString(),
                        purchaseSource,
                        movieDetail.title_en
                        ,
                        movieDetail.id, movieDetail.thumbnail_url,
                        movieDetail.mm_price,
                        downOrStream, "KBZPAY", "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
            "series" -> {
                startActivity(
                    KBZPaymentActivity.newIntent(
                        requireContext(), paymentSource!!, seriesDetail.titleMy, ArrayList(pm),
                        seriesDetail.viewBySubscriber, seriesDetail.viewByPpv, "0",
                        seriesDetail.id.toString(), "", seriesDetail.titleEn, seriesDetail.id,
                        seriesDetail.thumbnail, seriesDetail.mmPrice, downOrStream,
                        "KBZPAY", episodeId.toString(), episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

            "profile" -> {
                startActivity(
                    KBZPaymentActivity.newIntent(
                        requireContext(), paymentSource!!, "", ArrayList(pm), 0, 0,
                        "0", "0", "", "", 0, "", 0, "profile", "KBZPAY",
                        "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
        }
    }

    /**
     * Same three-way argument layout as the other launchers, with "TELENOR" as the operator.
     */
    private fun goToTelenorPaymentActivity(pm: List<PackageModel>) {
        when (mPaymentSource) {
            "content" -> {
                startActivity(
                    TelenorPaymentActivity.newIntent(
                        requireContext(), paymentSource!!,
                        movieDetail.title_my, ArrayList(pm), movieDetail.viewBySubscriber,
                        movieDetail.viewByPpv, movieDetail.coin, movieDetail.id.toString(),
                        purchaseSource,
                        movieDetail.title_en
                        ,
                        movieDetail.id, movieDetail.thumbnail_url,
                        movieDetail.mm_price,
                        downOrStream, "TELENOR", "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
            "series" -> {
                startActivity(
                    TelenorPaymentActivity.newIntent(
                        requireContext(), paymentSource!!, seriesDetail.titleMy, ArrayList(pm),
                        seriesDetail.viewBySubscriber, seriesDetail.viewByPpv, "0",
                        seriesDetail.id.toString(), "", seriesDetail.titleEn, seriesDetail.id,
                        seriesDetail.thumbnail, seriesDetail.mmPrice, downOrStream,
                        "TELENOR", episodeId.toString(), episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

            "profile" -> {
                startActivity(
                    TelenorPaymentActivity.newIntent(
                        requireContext(), paymentSource!!, "", ArrayList(pm), 0, 0,
                        "0", "0", "", "", 0, "", 0, "profile", "TELENOR",
                        "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
        }
    }

    /**
     * Same three-way argument layout as the other launchers, with "MYTEL" as the operator.
     */
    private fun goToMyTelPaymentActivity(pm: List<PackageModel>) {
        when (mPaymentSource) {
            "content" -> {
                startActivity(
                    MyTelPaymentActivity.newIntent(
                        requireContext(),
                        paymentSource!!,
                        movieDetail.title_my,
                        ArrayList(pm),
                        movieDetail.viewBySubscriber,
                        movieDetail.viewByPpv,
                        movieDetail.coin, movieDetail.id.toString(), purchaseSource,
                        movieDetail.title_en, movieDetail.id, movieDetail.thumbnail_url,
                        movieDetail.mm_price,
                        downOrStream, "MYTEL", "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
            "series" -> {
                startActivity(
                    MyTelPaymentActivity.newIntent(
                        requireContext(), paymentSource!!, seriesDetail.titleMy, ArrayList(pm),
                        seriesDetail.viewBySubscriber, seriesDetail.viewByPpv, "0",
                        seriesDetail.id.toString(), "", seriesDetail.titleEn, seriesDetail.id,
                        seriesDetail.thumbnail, seriesDetail.mmPrice, downOrStream,
                        "MYTEL", episodeId.toString(), episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

            "profile" -> {
                startActivity(
                    MyTelPaymentActivity.newIntent(
                        requireContext(), paymentSource!!, "", ArrayList(pm), 0, 0,
                        "0", "0", "", "", 0, "", 0, "profile", "MYTEL",
                        "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
        }
    }

    /**
     * Same three-way argument layout as the other launchers, with "FORTUMO" as the operator.
     */
    private fun goToFortumoPaymentActivity(pm: List<PackageModel>) {
        when (mPaymentSource) {
            "content" -> {
                startActivity(
                    FortumoPaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!,
                        movieDetail.title_my, ArrayList(pm), movieDetail.viewBySubscriber,
                        movieDetail.viewByPpv, movieDetail.coin, movieDetail.id.toString(),
                        purchaseSource,
                        movieDetail.title_en, movieDetail.id, movieDetail.thumbnail_url,
                        movieDetail.mm_price, downOrStream,
                        "FORTUMO",
                        "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
            "series" -> {
                startActivity(
                    FortumoPaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!, seriesDetail.titleMy,
                        ArrayList(pm), seriesDetail.viewBySubscriber,
                        seriesDetail.viewByPpv, "0", seriesDetail.id.toString(),
                        "",
                        seriesDetail.titleEn, seriesDetail.id, seriesDetail.thumbnail,
                        seriesDetail.mmPrice,
                        downOrStream, "FORTUMO",
                        episodeId.toString(), episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

            "profile" -> {
                startActivity(
                    FortumoPaymentTypeActivity.newIntent(
                        requireContext(), paymentSource!!, "", ArrayList(pm), 0, 0,
                        "0", "0"
                        , "", "", 0,
                        "", 0, "profile", "FORTUMO",
                        "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
        }
    }

    /**
     * Same three-way argument layout as the other launchers, with "GOOGLE" as the operator,
     * targeting the Google Play payment screen.
     */
    private fun goToGooglePaymentActivity(pm: List<PackageModel>) {
        when (mPaymentSource) {
            "content" -> {
                startActivity(
                    GooglePlayPaymentActivity.newIntent(
                        requireContext(), paymentSource!!, movieDetail.title_my,
                        ArrayList(pm), movieDetail.viewBySubscriber,
                        movieDetail.viewByPpv, movieDetail.coin, movieDetail.id.toString(),
                        purchaseSource, movieDetail.title_en, movieDetail.id,
                        movieDetail.thumbnail_url, movieDetail.mm_price, downOrStream,
                        "GOOGLE", "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
            "series" -> {
                startActivity(
                    GooglePlayPaymentActivity.newIntent(
                        requireContext(), paymentSource!!, seriesDetail.titleMy,
                        ArrayList(pm), seriesDetail.viewBySubscriber,
                        seriesDetail.viewByPpv, "0", seriesDetail.id.toString(),
                        "", seriesDetail.titleEn, seriesDetail.id,
                        seriesDetail.thumbnail, seriesDetail.mmPrice,
                        downOrStream, "GOOGLE",
                        episodeId.toString(), episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }

            "profile" -> {
                startActivity(
                    GooglePlayPaymentActivity.newIntent(
                        requireContext(), paymentSource!!, "", ArrayList(pm), 0, 0,
                        "0", "0", "", "", 0, "", 0, "profile", "GOOGLE",
                        "0", episodeName
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
        }
    }

    /**
     * Pays with the user's coin balance. It acts only when that balance is known and the source is
     * "content", and otherwise returns without a step. Example: a balance of "120" against a movie
     * price of "100" requests an invoice, while "80" reports "no_enough_coin" to the host.
     */
    fun doDingerPayment() {
        if (userData.coin != null) {
            if (mPaymentSource == "content") {
                if (isEnoughDingerForPayment()) {
                    generateInvoice("dinger")
                } else {
                    mListener.onComplete("no_enough_coin")
                }
            }
        }
    }

    private fun isEnoughDingerForPayment(): Boolean {
        // Both values are numeric strings. A value that is not numeric throws
        // NumberFormatException.
        return Integer.parseInt(userData.coin) >= Integer.parseInt(movieDetail.coin)
    }

    /**
     * First step of the coin flow. The presenter returns the order id through
     * paymentProcessWithDinger.
     */
    fun generateInvoice(type: String) {
        presenter.generateInvoiceNumber(userData.sessionToken, type)
    }


    /**
     * Second step of the coin flow. The presenter answers with downloadMoviePayWithDinger or
     * showStreamingMoviePayWithDinger.
     */
    override fun paymentProcessWithDinger(orderId: String) {
        val token = userData.sessionToken
        presenter.dingerProcess(
            token,
            movieDetail.id.toString(),
            orderId,
            purchaseSource
        )
    }

    /**
     * Result of a paid coin download. The purchase is logged as paid, the dialog is closed, and
     * the download prompt is shown with the movie's thumbnail and localized title.
     */
    override fun downloadMoviePayWithDinger(model: CheckDownloadRequestModel) {
        loggerHelper.setPaidDownload(movieDetail.title_en)
        logging(false, "download")
        val description = mmUtils.convertLanguage(movieDetail.title_my, movieDetail.title_en)
        dialog!!.dismiss()
        dialogUtils.firstShowDownloadMessage(
            activity,
            1,
            model,
            movieDetail.thumbnail_url,
           description
        )
    }


    /**
     * Builds one analytics record for the current movie. isFree picks "free" or "paid", and "key"
     * is always "content_purchase". The streaming callback passes true and the download callback
     * passes false.
     */
    private fun logging(isFree: Boolean, type: String) {
        val pricing = if (isFree) "free" else "paid"
        val `object` = JsonObject()
        `object`.addProperty("user_no", userData.userNo)
        `object`.addProperty("id", movieDetail.id)
        `object`.addProperty("purchase_type", purchaseDialogType)
        `object`.addProperty("price", pricing)
        `object`.addProperty("type", type)
        `object`.addProperty("movie_name", movieDetail.title_en)
        `object`.addProperty("key", "content_purchase")
        loggerHelper.log(`object`)
    }


    /**
     * Closes the progress dialog and the helper's waiting dialog around the error message, so that
     * no spinner stays on screen.
     */
    override fun showError(message: String) {
        hideDialog()
        dialogUtils.showErrorDialog(context, message)
        dialogUtils.hideWatingDialog()
    }

    override fun errorTimeOutError() {
        hideDialog()
    }

    /**
     * Result of a coin-paid stream. When the quality preference is "always_as", the link is
     * checked first and the user picks a quality before playback. Otherwise playback starts
     * directly.
     */
    override fun showStreamingMoviePayWithDinger(model: DownloadTransactionModel) {
        loggerHelper.setPaidStreaming(movieDetail.title_en)
        logging(true, "streaming")
        val streamingModels = ArrayList<StreamingModel>()
        streamingModels.add(StreamingModel("Low Quality", model.streamingLowLink))
        streamingModels.add(StreamingModel("Medium Quality", model.stramingMediumLink))
        streamingModels.add(StreamingModel("High Quality", model.streamingHighLink))
        if (preference.videoQualityStatus == "always_as") {
            val streamingTask =
                StreamingQualityUtils(
                    requireContext(),
                    object :
                        StreamingQualityUtils.VideoQualityChecking {
                        override fun getVideoQuality(videoQualtiy: String?) {
                            dialogUtils.showVideoQualityDialog(
                                context,
                                videoQualtiy
                            ) {
                                firstStreamingMessage(
                                    model.streamingLink
                                )
                            }
                        }
                    })
            // Runs the quality check on the main streaming link. getVideoQuality receives the
            // result.
            streamingTask.execute(*arrayOf(model.streamingLink))
        } else {
            firstStreamingMessage(model.streamingLink)
        }
    }

    /**
     * Acts only when the host context is MovieDetails. A null link hands over to the host's
     * free-user flow, and any other link plays. In both cases the dialog is then dismissed.
     */
    private fun firstStreamingMessage(streamingLink: String?) {
        if (context is MovieDetails) {
            if (streamingLink == null) {
                (context as MovieDetails).streammingFreeUserProcess()
            } else {
                playStreaming(streamingLink)
            }
            dialog!!.dismiss()
        }
    }

    /**
     * Rewrites the "user" list stored in Hawk so that it holds userData alone, then opens the
     * player with the purchased flag, the URL, the localized title and the content id. users[0]
     * throws if the stored list is empty.
     */
    fun playStreaming(url: String?) {
        val users: MutableList<SignUpLocalData> = ArrayList()
        users.addAll(Hawk.get("user"))
        val user = users[0]
        user.subUserType = "PPV User"
        user.userType = "PPV User"
        users.clear()
        users.add(userData)
        Hawk.put("user", users)
        val intent = Intent(context, UrlPlayerActivity::class.java)
        intent.putExtra("IS_PURCHASED", true)
        intent.putExtra("movie_path", url)
        intent.putExtra(
            "movie_title",
            mmUtils.convertLanguage(
                movieDetail.title_my,
                movieDetail.title_en
            )
        )
        intent.putExtra("content_related_id", movieDetail.id.toString())
        startActivity(intent)
    }

    /**
     * Registers a movie download. An empty URL shows a toast and logs a content-selection event.
     * Otherwise it computes the expiry date, stores it, registers the mission, sets an alarm and
     * reports the download to the server.
     */
    fun downloadBeanCall(
        downloadUrl: String,
        picUrl1: String,
        name: String,
        expireDate: String?,
        isPaid: Boolean
    ) {
        var date = ""
        if (downloadUrl == "") {
            hideDialog()
            ToastUtils.showShort("Can't download this time please try again")
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, movieDetail.id.toString())
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        } else if (!downloadUrl.isEmpty()) {
            if (expireDate != null) {
                try {
                    // A date-only expiry has the current time appended, so that it can be parsed
                    // as a full timestamp. A parse failure leaves date as "".
                    val downloadtime: String = if (!expireDate.contains(" ")) {
                        expireDate + " " + dateUtils.currentTime()
                    } else {
                        ""
                    }
                    date = dateUtils.convertFormat(
                        dateUtils.PHP_FORMAT,
                        dateUtils.JAVA_FORMAT,
                        downloadtime
                    )!!
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else {
                // Without an expiry from the server, the date comes from the payment helper's
                // current date.
                date = dateUtils.paymentCurrentDate()!!
            }
            hideDialog()
            // The expiry record is saved before the mission is built, and the alarm uses the same
            // date string.
            saveDate(date, isPaid)
            mission = CustomMission(
                downloadUrl, movieDetail.id.toString(), movieDetail.title_my, picUrl1, date,
                userData.userType
            )
            mission!!.saveName = movieDetail.title_en
            mission!!.savePath = savePath
            // Registers the mission without starting it. showDownloadedMovieList starts it after
            // the server reply.
            onAttachRxDownload(mission!!)
            alarmHelper.setAlarm(
                date,
                mission,
                isPaid
            )
            // The presenter's answer to this report is showDownloadedMovieList.
            sendDownloadMovieIntoServer()
        } else {
            hideDialog()
            ToastUtils.showShort("Can't download this time please try again")
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, movieDetail.id.toString())
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }
    }

    /**
     * Sends the device, the content id and a quality flag. "HD" maps to 1, "SD" and "MOBILE" map
     * to 0, and any other quality omits the flag. An empty device id skips the request.
     */
    private fun sendDownloadMovieIntoServer() {
        if (!((deviceId == null) || (deviceId == ""))) {
            val model = JsonObject()
            model.addProperty("device_id", deviceId)
            model.addProperty("content_id", movieDetail.id)
            when (Global.downloadQualityType) {
                "SD" -> {
                    model.addProperty("hd", 0)
                }
                "HD" -> {
                    model.addProperty("hd", 1)
                }
                "MOBILE" -> {
                    model.addProperty("hd", 0)
                }
            }
            presenter.sendDownloadMovie(userData.sessionToken, model)
        }
    }

    /**
     * Called after the server records the download. It starts the registered mission, opens the
     * home screen on its download view, and then removes the stored "order_num".
     */
    override fun showDownloadedMovieList() {
        downloadStart()
        goToDownloadManagerActivity()

        Hawk.delete("order_num")
    }

    private fun downloadStart() {
        if (currentStatus is Deleted) {
            start()
        } else {
            start()
        }
    }

    /**
     * Requires a mission from downloadBeanCall, otherwise the !! throws.
     */
    private fun start() {
        rxDownload.start(mission!!).subscribe()
    }

    /**
     * Appends an entry to the expiry list stored in Hawk. A repeated download of the same movie
     * adds another entry rather than replacing the old one.
     */
    private fun saveDate(date: String, isPaid: Boolean) {
        val items = Hawk.get(
            "asdf1234", ArrayList<ExpireDateModel>()
        )
        val mId = movieDetail.id.toString()
        val expire =
            ExpireDateModel(mId, date, true, isPaid)
        items.add(expire)
        Hawk.put("asdf1234", items)
    }

    /**
     * Clears the task and starts the home screen fresh with the "has_d" extra. The journey log
     * reads Global.selectedPackage, which must be set at this point.
     */
    private fun goToDownloadManagerActivity() {
        debugLog.l("HERE :: CHANGE")
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("has_d", "has_download")
        startActivity(intent)
        requireActivity().overridePendingTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )
        loggerHelper.setUserJourneyLog(
            userData.id,
            screenName,
            resources.getString(R.string.payment_option),
            Global.selectedPackage.nameEn
        )
    }

    /**
     * Presenter hook that shows or hides the blocking progress dialog.
     */
    override fun showProgressBarLoading(flag: Boolean) {
        if (flag) {
            showProgressLoading()
        } else {
            hideDialog()
        }

    }

    /**
     * The dialog cannot be cancelled and shows an indeterminate spinner. It stays visible until
     * hideDialog dismisses it.
     */
    private fun showProgressLoading() {
        waitingTitle = mmUtils.convertLanguage(
            getString(R.string.doing_mm),
            getString(R.string.doing_en)
        )
        waitingContent = mmUtils.convertLanguage(
            getString(R.string.please_wait_mm),
            getString(R.string.please_wait_en)
        )
        materialDialog = MaterialDialog.Builder(requireActivity())
            .title(waitingTitle)
            .content(waitingContent)
            .progress(true, 0)
            .backgroundColorRes(R.color.cardview_dark_background)
            .titleColorRes(R.color.dialog_title_color)
            .contentColorRes(android.R.color.white)
            .positiveColorRes(android.R.color.white)
            .cancelable(false)
            .show()
    }

    /**
     * Safe to call repeatedly, because it does nothing when no dialog exists or the dialog is
     * already gone.
     */
    private fun hideDialog() {
        if (materialDialog != null) {
            if (materialDialog!!.isShowing) {
                materialDialog!!.dismiss()
            }
        }
    }

    /**
     * The host activity implements this interface. onComplete receives a status string, such as
     * "no_enough_coin".
     */
    interface OnCompleteListener {
        fun onComplete(time: String)
    }
}
