/*
 * Lets the signed-in user change the age and gender kept in the locally stored "user" record, and
 * sends the change to the server. initComponents runs from onCreate. It labels the views in the
 * chosen language, fills the age spinner and gender radio group from the first stored record, and
 * wires the two buttons. The edit button reads the controls and passes the values to
 * ProfileEditPresenter.editProfile. The presenter answers through showLoading, showError,
 * showTokenExpiredDialog or showDataProfileEditSuccess, and that last one writes the new values
 * into Hawk and closes the screen.
 */
package com.pelridor.mahartv.features.profile.profileEdit

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.local.model.SignUpLocalData
import com.pelridor.mahartv.features.base.BaseActivity
import com.pelridor.mahartv.injection.component.ActivityComponent
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.NetworkUtils
import com.orhanobut.hawk.Hawk

import javax.inject.Inject

class ProfileEditActivity : BaseActivity(),ProfileEditView{

    private lateinit var  helper: PreferencesHelper
    private lateinit var  mmConvertUtils: MMConvertUtils
    /**
     * Records read from Hawk under "user"; every method here reads only index 0, so the list must
     * hold at least one entry before initComponents runs.
     */
    private lateinit var  userData: ArrayList<SignUpLocalData>
    /**
     * Ages 1 to 100 as plain digit strings, in the same order as spinner positions 1 to 100.
     */
    private lateinit var  ageArr: ArrayList<String>
    /**
     * Prompt shown at spinner position 0; it is also compared against to detect that no age was
     * chosen, and shown as the error text on the age title.
     */
    private lateinit var  ageSelectText : String
    private lateinit var  spinnerArrayAdapter : ArrayAdapter<String>
    private lateinit var waitingTitle : String
    /**
     * Null until the first showProgreessLoading call, which is why hideDialog checks it before
     * dismissing.
     */
    private  var  materialDialog: MaterialDialog? = null
    private lateinit var waitingContent : String



    @Inject
    lateinit var presenter : ProfileEditPresenter

    @Inject
    lateinit var dialogUtils : DialogUtils

    @BindView(R.id.spinnerAge)
    lateinit var spinnerAge: Spinner

    override fun getLayout(): Int {
        return R.layout.activity_profile_edit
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

    override fun onDestroy() {
        super.onDestroy()
        detachPresenter()
    }

    /**
     * Closes the progress dialog before the error dialog appears, so the two are not shown
     * together.
     */
    override fun showError(message: String) {
        hideDialog()
        dialogUtils.showErrorDialog(this,message)
    }

    public override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        initComponents()

    }

    /**
     * Called by the presenter after the server accepts the edit. The stored "user" list is read
     * again from Hawk, its first record gets the new age as a string and the new gender, and the
     * list is written back so later reads see the change. The journey log uses the id of the
     * record loaded at start-up.
     */
    override fun showDataProfileEditSuccess(age: Int, gender: String) {
        finish()
        val list = Hawk.get<ArrayList<SignUpLocalData>>("user")

        list[0].age = age.toString()
        list[0].gender= gender

        Hawk.put("user",list)

        loggerHelper?.setUserJourneyLog(
            userData[0].id,
            resources.getString(R.string.profile),
            resources.getString(R.string.profile),
            resources.getString(R.string.edit_profile)
        )
    }

    override fun showLoading(isShowing: Boolean) {
        if(isShowing) {
            showProgreessLoading()
        }
        else {
            hideDialog()
        }
    }



    override fun showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(this)
    }


    override fun initComponents() {
        supportActionBar?.title = ""
        helper  = PreferencesHelper(this)
        mmConvertUtils  = MMConvertUtils(this)
        userData = ArrayList()

        userData = Hawk.get<ArrayList<SignUpLocalData>>("user")
        ageArr = ArrayList()
        waitingTitle = mmConvertUtils.convertLanguage(getString(R.string.doing_mm),getString(R.string.doing_en))
        waitingContent = mmConvertUtils.convertLanguage(getString(R.string.please_wait_mm),getString(R.string.please_wait_en))

        findViewById<TextView>(R.id.tvEditProfileTitle).text = mmConvertUtils.convertLanguage(
            getString(R.string.edit_profile_title_mm), getString(R.string.edit_profile_title_en)
        )
        findViewById<Button>(R.id.btnEdit).text = mmConvertUtils.convertLanguage(
            getString(R.string.edit_profile_done_mm), getString(R.string.edit_profile_done_en)
        )
        findViewById<Button>(R.id.btnEditCancel).text = mmConvertUtils.convertLanguage(
            getString(R.string.edit_profile_cancel_mm), getString(R.string.edit_profile_cancel_en)
        )
        initializeAgeData()
        initializeGenderData()

        findViewById<Button>(R.id.btnEdit).setOnClickListener{

            // Position 0 holds the prompt text, so matching it yields age 0, which blocks the
            // request below; any other entry is parsed as an integer, e.g. "25" gives 25.
            val age: Int = if(spinnerAge.selectedItem.toString() == ageSelectText) {
                0
            }else {
                if (helper.isMMLanguage) {
                    mmConvertUtils.convertNumberMmToEn(spinnerAge.selectedItem.toString())
                }
                spinnerAge.selectedItem.toString().toInt()
            }
            // Any checked state other than rbMale, including none checked, is sent as "Female".
            val  gender: String = if(findViewById<RadioGroup>(R.id.rgGender).checkedRadioButtonId == R.id.rbMale) {
                "Male"
            } else {
                "Female"
            }
            // Only Wi-Fi is reported as "WIFI"; every other network type, including no connection,
            // is sent as "MOBILE".
            val networkType = if(NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI){
                "WIFI"
            }else{
                "MOBILE"
            }
            val deviceName = android.os.Build.MODEL

            findViewById<Button>(R.id.btnEdit).setTextColor(
                ContextCompat.getColor(this, R.color.title_color)
            )

            // Age 0 means the prompt is still selected: no request is sent, and the age title
            // shows the prompt as an error instead.
            if(age != 0) {
                val token = userData[0].sessionToken
                presenter.editProfile(token, age, gender.toString(), deviceName, networkType )
            } else {
                findViewById<TextView>(R.id.tvAgeTitle).error = ageSelectText
            }

        }

        // Cancel closes the screen without saving; the fade animation is set right after finish so
        // it applies to this closing transition.
        findViewById<Button>(R.id.btnEditCancel).setOnClickListener{
            findViewById<Button>(R.id.btnEditCancel).setTextColor(
                ContextCompat.getColor(this, R.color.title_color)
            )
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

    }

    /**
     * Labels the gender controls in the chosen language. Gender defaults to Male when the stored
     * record has none, and any stored value other than "Male" checks Female.
     */
    private fun initializeGenderData() {

        findViewById<RadioButton>(R.id.rbMale).text = mmConvertUtils.convertLanguage(resources.getString(R.string.male_mm),resources.getString(R.string.male_en))
        findViewById<RadioButton>(R.id.rbFemale).text = mmConvertUtils.convertLanguage(resources.getString(R.string.female_mm),resources.getString(R.string.female_en))


        findViewById<TextView>(R.id.tvGenderTitle).text = mmConvertUtils.convertLanguage(resources.getString(R.string.gender_mm),resources.getString(R.string.gender_en))
        if(userData[0].gender != null) {
            if(userData[0].gender == "Male") {
                findViewById<RadioGroup>(R.id.rgGender).check(R.id.rbMale)
            }else {
                findViewById<RadioGroup>(R.id.rgGender).check(R.id.rbFemale)
            }
        }else {
            findViewById<RadioGroup>(R.id.rgGender).check(R.id.rbMale)
        }
    }

    /**
     * Builds the spinner list as the prompt followed by ages 1 to 100, each converted by
     * convertNumberEnToMm when helper.isMMLanguage is set, then preselects the stored age.
     */
    private fun initializeAgeData() {
        val spinnerDataArr : ArrayList<String> = ArrayList()
        findViewById<TextView>(R.id.tvAgeTitle).text = mmConvertUtils.convertLanguage(resources.getString(R.string.age_mm),resources.getString(R.string.age_en))
        ageSelectText = mmConvertUtils.convertLanguage(resources.getString(R.string.age_select_mm) ,resources.getString(R.string.age_selelct_en))
        spinnerDataArr.add(ageSelectText)

        // ageArr keeps plain digits whatever the display language, so the stored age string can be
        // matched against it below.
        for(i in 1..100) {
            ageArr.add(i.toString())
        }
        if (helper.isMMLanguage) {
            for(item in ageArr) {
                spinnerDataArr.add(mmConvertUtils.convertNumberEnToMm(item))
            }
        }else {
            spinnerDataArr.addAll(ageArr)
        }

        spinnerArrayAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            spinnerDataArr
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAge.adapter = spinnerArrayAdapter
        // Stored age "25" matches ageArr index 24 and selects spinner position 25; an age outside
        // 1 to 100 matches nothing and leaves the prompt selected.
        if (userData[0].age != null) {
            // first spinner entry is the "select age" prompt, so ages start at position 1
            for (i in 0 until ageArr.size) {
                if (ageArr[i] == userData[0].age) {
                    spinnerAge.setSelection(i + 1)
                }
            }
        }
    }
    /**
     * Each call builds a new indeterminate progress dialog that cannot be cancelled, titled with
     * the localized waiting texts. It is kept in materialDialog so hideDialog can dismiss it.
     */
    fun showProgreessLoading() {
        materialDialog = MaterialDialog.Builder(this)
            .title(waitingTitle)
            .content(waitingContent)
            .progress(true, 0)
            .backgroundColorRes(R.color.cardview_dark_background)
            .titleColorRes(R.color.dialog_title_color)
            .contentColorRes(android.R.color.white)
            .positiveColorRes(android.R.color.white)
            .cancelable(false)
            .build()
        // A freshly built dialog is not yet showing, so this check passes and the dialog is shown.
        if (materialDialog?.isShowing == false) {
            materialDialog!!.show()
        }
    }

    private fun hideDialog() {
        if (materialDialog != null)
            materialDialog!!.dismiss()
    }
}
