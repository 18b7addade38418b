/*
 * Shows the signed-in user's profile and applies the settings the user taps, keeping the stored
 * user, PreferencesHelper and Hawk in step with the server. onViewCreated builds the helpers,
 * labels and switch marks, then asks the presenter for fresh user info. The presenter answers
 * through the ProfileMvpView callbacks, which save the user and redraw through setData. itemsClick
 * either changes a local setting and redraws, or starts a presenter request whose result arrives
 * later in a callback. initComponents must run first, since most other methods use
 * preferencesHelper, mmConvertUtils or loadingDialog.
 */
package com.pelridor.mahartv.features.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.local.model.DialogModel;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.AllSeriesModel;
import com.pelridor.mahartv.data.model.response.ChangePasswordModel;
import com.pelridor.mahartv.data.model.response.DetailsModel;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.data.model.response.UnSubModel;
import com.pelridor.mahartv.data.model.response.UploadPhotoModel;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.features.login.LoginHelper;
import com.pelridor.mahartv.features.payment.paymentprocess.PaymentDiallog;
import com.pelridor.mahartv.features.profile.profileEdit.ProfileEditActivity;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.ImageUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The signed-in user's profile (drawer item 8): photo, name, subscription and rank, age and
 * gender, and the settings: notifications, language, video quality, download on Wi-Fi only,
 * password, unsubscribe, refer code and logout.
 */
public class ProfileFragment extends BaseFragment implements ProfileMvpView, ProfileFragmentPresenter.ReferCodeCallback {

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_GALLERY = 102;
    /**
     * Hawk keys for the notification switch, read as on when unset, and the Wi-Fi-only download
     * switch, read as off when unset.
     */
    private static final String NOTIFICATION_KEY = "notification_status";
    private static final String DOWNLOAD_WIFI_KEY = "download_wifi";

    @BindView(R.id.profile_change_pass_input_frame)
    ViewGroup profilePassChangeFrame;
    @BindView(R.id.profile_blur_img)
    ImageView profileBlurIv;
    @BindView(R.id.profile_img)
    ImageView profileIv;
    @BindView(R.id.iv_edit_profile)
    ImageView ivEditProfile;
    @BindView(R.id.profile_notification_layout)
    ViewGroup profileNotiLayout;
    @BindView(R.id.profile_noti_tv)
    TextView profileNotiTv;
    @BindView(R.id.profile_noti_check)
    ImageView profileNotiCheckIv;
    @BindView(R.id.profile_mm_layout)
    ViewGroup profileMmLayout;
    @BindView(R.id.profile_myanmar_language)
    TextView profileMmlanguageTv;
    @BindView(R.id.profile_myanmar_language_check)
    ImageView profileMmCheck;
    @BindView(R.id.profile_eng_layout)
    ViewGroup profileEngLayout;
    @BindView(R.id.profile_eng_langugage)
    TextView profileEngTv;
    @BindView(R.id.profile_eng_check)
    ImageView profileEngCheck;
    @BindView(R.id.alwaysAskLayout)
    ViewGroup alwaysAskLayout;
    @BindView(R.id.tvAlwaysAsk)
    TextView tvAlwaysAsk;
    @BindView(R.id.imgAlwaysAsk)
    ImageView alwaysAskCheck;
    @BindView(R.id.chooseToPlayLayout)
    ViewGroup chooseToPlayLayout;
    @BindView(R.id.tvChooseToPlay)
    TextView tvChooseToPlay;
    @BindView(R.id.imgChooseToPlay)
    ImageView chooseToPlayCheck;
    @BindView(R.id.tvVideoQuality)
    TextView tvVideoQuality;
    @BindView(R.id.profile_download_wifi_layout)
    ViewGroup profileWifiLayout;
    @BindView(R.id.profile_download_wifi_tv)
    TextView profileDownloadTv;
    @BindView(R.id.profile_download_wifi_check)
    ImageView profileDownloadCheck;
    @BindView(R.id.profile_logout_layout)
    ViewGroup profileLogoutLayout;
    @BindView(R.id.profile_logout_tv)
    TextView profileLogoutTv;
    @BindView(R.id.profile_change_pass_btn)
    Button profileChangePassBtn;
    @BindView(R.id.profile_cancel)
    Button profileCancel;
    @BindView(R.id.profile_done)
    Button profileDown;
    @BindView(R.id.profile_username)
    TextView profileUserNmaeTv;
    @BindView(R.id.profile_current_pass_et)
    EditText profileCurrentEt;
    @BindView(R.id.profile_new_pass_et)
    EditText profileNewEt;
    @BindView(R.id.profile_language_tv)
    TextView profileLanguageTv;
    @BindView(R.id.profile_chnage_password_container)
    ViewGroup changePassGroup;
    @BindView(R.id.current_ic_hide)
    ImageView currentIcHide;
    @BindView(R.id.current_ic_open)
    ImageView currentIcOpen;
    @BindView(R.id.new_ic_open)
    ImageView newIcOpen;
    @BindView(R.id.new_ic_hide)
    ImageView newIcHide;
    @BindView(R.id.tv_subscription_phone_no)
    TextView tvSubscriptionPhoneNo;
    @BindView(R.id.ll_user_type_rank_info)
    LinearLayout llTypeRankInfo;
    @BindView(R.id.user_type_tv)
    TextView userTypeTv;
    @BindView(R.id.profile_user_rank_tv)
    TextView userRankTv;
    @BindView(R.id.profile_ub_sub_frame)
    ViewGroup unSubFrame;
    @BindView(R.id.profile_sub_frame)
    ViewGroup subFrame;
    @BindView(R.id.profile_sub_tv)
    TextView userSubTv;
    @BindView(R.id.profile_un_sub_tv)
    TextView userUnSubTv;
    @BindView(R.id.tv_subscription_expire_date)
    TextView tvSubscriptionExpireDate;
    @BindView(R.id.tvSecondaryPhoneNo)
    TextView tvSecondaryPhoneNo;
    @BindView(R.id.llGender)
    LinearLayout llGender;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.llAge)
    LinearLayout llAge;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.porfile_refer_tv)
    TextView referTv;
    @BindView(R.id.profile_refer_check)
    ImageView referCheckIv;
    @BindView(R.id.profile_refer_layout)
    ViewGroup referLayout;

    @Inject
    ProfileFragmentPresenter presenter;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    LogPresenter logPresenter;

    /**
     * Created in initComponents rather than injected, so it is null until onViewCreated has run.
     */
    private PreferencesHelper preferencesHelper;
    private MMConvertUtils mmConvertUtils;
    private MaterialDialog loadingDialog;
    /**
     * The notification state asked of the server; it is written to Hawk only when showNotiToggle
     * arrives.
     */
    private boolean pendingNotification;

    public ProfileFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because checkLanguage, checkVisible and text() use the helpers it
        // creates.
        initComponents();
        initToolbar();
        checkLanguage();
        checkVisible();
        // Runs after the view exists, because it pads getView().
        changeTablets();
        SignUpLocalData user = preferencesHelper.getUserData();
        if (user != null) {
            // The answer arrives in setUserInfo, which saves it and redraws.
            presenter.getUserInfo(user.getId(), user.getSessionToken(), NetworkUtils.isWifiConnected());
        }
    }

    /**
     * Age and gender may have been changed in ProfileEditActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the stored user only; no server request is made here.
        setData();
    }

    /**
     * Picks one of the two string resources according to the app's language setting, for example
     * text(R.string.OK_MM, R.string.OK) gives one of the two OK labels.
     */
    private String text(int mm, int en) {
        return mmConvertUtils.convertLanguage(getString(mm), getString(en));
    }

    @Override
    public void initToolbar() {
        // Only an AppCompat host with an action bar gets the title; otherwise nothing is set.
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(text(R.string.profile_title_mm, R.string.profile_title_en));
        }
    }

    @Override
    public void initComponents() {
        preferencesHelper = new PreferencesHelper(requireContext());
        mmConvertUtils = new MMConvertUtils(requireContext());
        // The returned dialog is kept so uploadLoading can show and dismiss it later.
        loadingDialog = dialogUtils.showProgressLoading(requireContext(), text(R.string.please_wait_mm, R.string.please_wait_en));
    }

    @Override
    public void setData() {
        SignUpLocalData user = preferencesHelper.getUserData();
        // With no stored user nothing is drawn, and the views keep their layout defaults.
        if (user == null) {
            return;
        }
        profileUserNmaeTv.setText(user.getUsername());
        // An empty image address leaves both image views unchanged.
        if (!TextUtils.isEmpty(user.getImg())) {
            Glide.with(this).load(user.getImg()).into(profileIv);
            Glide.with(this).load(user.getImg()).into(profileBlurIv);
        }
        userTypeTv.setText(user.getUserType());
        userRankTv.setText(user.getLoyaltyUserLevel());
        // The type and rank row is hidden only when both values are empty.
        llTypeRankInfo.setVisibility(TextUtils.isEmpty(user.getUserType()) && TextUtils.isEmpty(user.getLoyaltyUserLevel()) ? View.GONE : View.VISIBLE);
        tvSubscriptionPhoneNo.setText(user.getPhone_number());
        tvSubscriptionExpireDate.setText(user.getExpire_date());
        tvSecondaryPhoneNo.setText(user.getDataPackPhoneNo());
        tvAge.setText(user.getAge());
        llAge.setVisibility(TextUtils.isEmpty(user.getAge()) ? View.GONE : View.VISIBLE);
        tvGender.setText(user.getGender());
        llGender.setVisibility(TextUtils.isEmpty(user.getGender()) ? View.GONE : View.VISIBLE);
        // The subscribe and unsubscribe entries follow the stored subscription flag.
        checkNetworks();
    }

    @Override
    public void checkLanguage() {
        boolean mm = preferencesHelper.isMMLanguage();
        // Exactly one of the two language marks is visible; INVISIBLE keeps the row's space.
        profileMmCheck.setVisibility(mm ? View.VISIBLE : View.INVISIBLE);
        profileEngCheck.setVisibility(mm ? View.INVISIBLE : View.VISIBLE);
        profileLanguageTv.setText(text(R.string.language_mm, R.string.language_en));
        // The two language names stay the same whatever the setting; every other label follows it.
        profileMmlanguageTv.setText(getString(R.string.language_myanmar));
        profileEngTv.setText(getString(R.string.language_english));
        profileNotiTv.setText(text(R.string.notification_mm, R.string.notification_en));
        tvVideoQuality.setText(text(R.string.video_quality_mm, R.string.video_quality_en));
        tvAlwaysAsk.setText(text(R.string.always_ask_mm, R.string.always_ask_en));
        tvChooseToPlay.setText(text(R.string.choose_to_play_mm, R.string.choose_to_play_en));
        profileDownloadTv.setText(text(R.string.download_wifi_mm, R.string.download_wifi_en));
        profileLogoutTv.setText(text(R.string.logout_title_mm, R.string.logout_title_en));
        profileChangePassBtn.setText(text(R.string.change_password_mm, R.string.change_password_en));
        profileCancel.setText(text(R.string.CANCEL_MM, R.string.CANCEL));
        profileDown.setText(text(R.string.OK_MM, R.string.OK));
        profileCurrentEt.setHint(text(R.string.current_password_mm, R.string.current_password_en));
        profileNewEt.setHint(text(R.string.new_password_mm, R.string.new_password_en));
        userSubTv.setText(text(R.string.subscribe_mm, R.string.subscribe_en));
        userUnSubTv.setText(text(R.string.unsubscribe_mm, R.string.unsubscribe_en));
        referTv.setText(text(R.string.refer_code_mm, R.string.refer_code_en));
        // The toolbar title is set again so it follows a language change too.
        initToolbar();
    }

    /**
     * Unsubscribing is offered while a subscription is active, subscribing while none is.
     */
    @Override
    public void checkNetworks() {
        SignUpLocalData user = preferencesHelper.getUserData();
        // Compared with Yes ignoring case; a null user or any other value counts as not
        // subscribed.
        boolean subscribed = user != null && "Yes".equalsIgnoreCase(user.getSubscribeActive());
        unSubFrame.setVisibility(subscribed ? View.VISIBLE : View.GONE);
        subFrame.setVisibility(subscribed ? View.GONE : View.VISIBLE);
    }

    /**
     * The check marks of the switches, and the password form closed.
     */
    @Override
    public void checkVisible() {
        // Any stored value other than always_as, including none, marks choose to play.
        boolean alwaysAsk = "always_as".equals(preferencesHelper.getVideoQualityStatus());
        alwaysAskCheck.setVisibility(alwaysAsk ? View.VISIBLE : View.INVISIBLE);
        chooseToPlayCheck.setVisibility(alwaysAsk ? View.INVISIBLE : View.VISIBLE);
        profileNotiCheckIv.setVisibility(Hawk.get(NOTIFICATION_KEY, true) ? View.VISIBLE : View.INVISIBLE);
        profileDownloadCheck.setVisibility(Hawk.get(DOWNLOAD_WIFI_KEY, false) ? View.VISIBLE : View.INVISIBLE);
        // Every call also closes the password form and hides the open-eye icons, so tapping any
        // switch collapses an open form without clearing its text.
        profilePassChangeFrame.setVisibility(View.GONE);
        profileChangePassBtn.setVisibility(View.VISIBLE);
        currentIcOpen.setVisibility(View.GONE);
        newIcOpen.setVisibility(View.GONE);
    }

    /**
     * On a tablet the settings are kept to the middle of the screen.
     */
    @Override
    public void changeTablets() {
        if (DeviceUtils.isTablet() && getView() != null) {
            // The side padding is a sixth of the width: a 1200 px wide screen gets 200 px on the
            // left and on the right, while top and bottom stay as they were.
            int side = getResources().getDisplayMetrics().widthPixels / 6;
            getView().setPadding(side, getView().getPaddingTop(), side, getView().getPaddingBottom());
        }
    }

    /**
     * Every bound click lands here (ProfileFragment_ViewBinding).
     */
    public void itemsClick(View view) {
        SignUpLocalData user = preferencesHelper.getUserData();
        // With no stored user, every click is ignored.
        if (user == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.profile_img:
                dialogUtils.showPhotoChooseDialog(this);
                break;
            case R.id.iv_edit_profile:
                startActivity(new Intent(requireContext(), ProfileEditActivity.class));
                break;
            case R.id.profile_notification_layout:
                // The requested state is the opposite of the saved one and is held until
                // showNotiToggle confirms it.
                pendingNotification = !Hawk.get(NOTIFICATION_KEY, true);
                presenter.notiToggle("", user.getSessionToken(), user.getId(), "", pendingNotification ? "on" : "off");
                break;
            case R.id.profile_mm_layout:
                preferencesHelper.setMMLanguage(true);
                checkLanguage();
                break;
            case R.id.profile_eng_layout:
                preferencesHelper.setMMLanguage(false);
                checkLanguage();
                break;
            case R.id.alwaysAskLayout:
                // Saved locally only; no server request is made.
                preferencesHelper.setVideoQualityStatus("always_as");
                checkVisible();
                break;
            case R.id.chooseToPlayLayout:
                preferencesHelper.setVideoQualityStatus("choose_to_play");
                checkVisible();
                break;
            case R.id.profile_download_wifi_layout:
                // Flips the Hawk flag; an unset flag counts as false, so the first tap turns it
                // on.
                Hawk.put(DOWNLOAD_WIFI_KEY, !Hawk.get(DOWNLOAD_WIFI_KEY, false));
                checkVisible();
                break;
            case R.id.profile_logout_layout:
                dialogUtils.showLogoutWarning(requireActivity());
                break;
            case R.id.profile_change_pass_btn:
                // Opening the form hides the button that opened it; closePasswordForm reverses
                // both.
                profilePassChangeFrame.setVisibility(View.VISIBLE);
                profileChangePassBtn.setVisibility(View.GONE);
                break;
            case R.id.profile_cancel:
                closePasswordForm();
                break;
            case R.id.profile_done:
                changePassword(user);
                break;
            case R.id.current_ic_hide:
            case R.id.current_ic_open:
                // Tapping the closed-eye icon shows the text, and tapping the open-eye icon hides
                // it again.
                showPassword(profileCurrentEt, currentIcHide, currentIcOpen, view.getId() == R.id.current_ic_hide);
                break;
            case R.id.new_ic_hide:
            case R.id.new_ic_open:
                showPassword(profileNewEt, newIcHide, newIcOpen, view.getId() == R.id.new_ic_hide);
                break;
            case R.id.profile_ub_sub_frame:
                // The operator's message comes back in showUnsubscribeMessage, and nothing is
                // cancelled until the user confirms there.
                presenter.getUnSubscribeInfo(user.getSessionToken());
                break;
            case R.id.profile_sub_frame:
                // The payment dialog is opened with empty models, zero and the tag profile,
                // because there is no title on this screen.
                PaymentDiallog.Companion.newInstance(new DetailsModel(), "profile", new AllSeriesModel(), 0, "")
                        .show(requireActivity().getSupportFragmentManager(), "payment");
                break;
            case R.id.profile_refer_layout:
                askReferCode(user);
                break;
            default:
                break;
        }
    }

    private void showPassword(EditText editText, ImageView hideIv, ImageView openIv, boolean show) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Changing the transformation can move the cursor, so it is put back at the end of the
        // text.
        editText.setSelection(editText.getText().length());
        // The two icons swap, so only the one for the next action is shown.
        hideIv.setVisibility(show ? View.GONE : View.VISIBLE);
        openIv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void closePasswordForm() {
        // Both fields are cleared so a closed form keeps no password text.
        profileCurrentEt.setText("");
        profileNewEt.setText("");
        profilePassChangeFrame.setVisibility(View.GONE);
        profileChangePassBtn.setVisibility(View.VISIBLE);
    }

    private void changePassword(SignUpLocalData user) {
        String current = profileCurrentEt.getText().toString();
        String next = profileNewEt.getText().toString();
        // The checks run in order: an empty current password first, then a new password under 6
        // characters (5 fails, 6 passes); only then is the request sent.
        if (current.isEmpty()) {
            profileCurrentEt.setError(text(R.string.current_password_mm, R.string.current_password_en));
        } else if (next.length() < 6) {
            profileNewEt.setError(text(R.string.short_password_mm, R.string.short_password_en));
        } else {
            // The loading dialog is shown here; the result arrives in successChangePassword or
            // changePasswordError.
            uploadLoading(true);
            presenter.changePassword("", user.getSessionToken(), current, next);
        }
    }

    private void askReferCode(SignUpLocalData user) {
        dialogUtils.showInputDialog(text(R.string.refer_code_mm, R.string.refer_code_en),
                text(R.string.refer_code_hint_mm, R.string.refer_code_hint_en),
                text(R.string.CANCEL_MM, R.string.CANCEL), text(R.string.OK_MM, R.string.OK), requireContext(),
                new DialogUtils.inputDialogCallback() {
                    @Override
                    public void inputDialogDone(String code) {
                        // This fragment is passed as the ReferCodeCallback, so the outcome comes
                        // back to success or error.
                        presenter.referCode(code, user.getSessionToken(), ProfileFragment.this);
                    }

                    @Override
                    public void cancelInputDialog() {
                    }
                });
    }

    public void openCamera() {
        // Without an output URI the camera returns only a small preview bitmap in the data extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void choosePic() {
        // Any image type is accepted; the picked item comes back as data.getData().
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    /**
     * The photo taken (its preview bitmap) or chosen is uploaded in Base64 (ImageUtils.convertBase64).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result does nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap photo = null;
            // The camera result must carry a Bitmap under data; anything else leaves photo null,
            // and nothing is uploaded.
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                photo = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                photo = MediaStore.Images.Media.getBitmap(requireContext().getContentResolver(), data.getData());
            }
            if (photo != null) {
                SignUpLocalData user = preferencesHelper.getUserData();
                // The stored user supplies the id and token; a successful upload is handled in
                // successUploadImage.
                presenter.uploadProfile("", user.getSessionToken(), null, null, user.getId(), new ImageUtils(requireContext()).convertBase64(photo));
            }
        } catch (IOException e) {
            // A gallery image that cannot be read is reported the same way as a failed upload.
            uploadProfileFail(e.getMessage());
        }
    }

    @Override
    public void showNotiToggle(String resId) {
        // The pending state is saved only when this confirmation arrives, and then the marks are
        // redrawn.
        Hawk.put(NOTIFICATION_KEY, pendingNotification);
        checkVisible();
        ToastUtils.showShort(resId);
    }

    @Override
    public void changePasswordError(String message) {
        ToastUtils.showShort(ErrorMessageUtils.getErrorMessage(message, requireContext()));
    }

    @Override
    public void successChangePassword(ChangePasswordModel model) {
        // Closing the form also clears both password fields.
        closePasswordForm();
        ToastUtils.showShort(model.message);
    }

    /**
     * The stored user takes the server's values; the session token stays the one in use.
     */
    @Override
    public void setUserInfo(LoginModel model) {
        // Set before saving so the stored user keeps the session token already in use, not one
        // from the response.
        model.sessionToken = preferencesHelper.getToken();
        LoginHelper.saveUser(model);
        setData();
    }

    @Override
    public void showUnsubscribeSuccess() {
        // The success dialog is shown before the refresh request.
        dialogUtils.showUnsubscribeSuccessfulDialog(requireContext());
        SignUpLocalData user = preferencesHelper.getUserData();
        // User info is fetched again so the stored subscription flag is refreshed; through setData
        // and checkNetworks this switches the subscribe and unsubscribe entries.
        presenter.getUserInfo(user.getId(), user.getSessionToken(), NetworkUtils.isWifiConnected());
    }

    /**
     * The operator's text about the subscription; confirming unsubscribes in the app's language.
     */
    @Override
    public void showUnsubscribeMessage(UnSubModel unSubModel) {
        dialogUtils.showMessageDialog(requireContext(), false, false,
                new DialogModel(text(R.string.unsubscribe_mm, R.string.unsubscribe_en), String.valueOf(unSubModel.getMessage()),
                        text(R.string.OK_MM, R.string.OK), text(R.string.CANCEL_MM, R.string.CANCEL)),
                new DialogUtils.MessageDialogCallback() {
                    @Override
                    public void onPositiveBtnClick() {
                        // The token and language are read when the user confirms, not when the
                        // dialog opened.
                        presenter.unsubscribe(preferencesHelper.getToken(), preferencesHelper.isMMLanguage() ? "mm" : "en");
                    }

                    @Override
                    public void onNegativeBtnClick() {
                    }
                }, true);
    }

    /**
     * The new photo is shown now; the stored user gets it from the user info asked for again.
     */
    @Override
    public void successUploadImage(UploadPhotoModel model) {
        Glide.with(this).load(model.image).into(profileIv);
        Glide.with(this).load(model.image).into(profileBlurIv);
        SignUpLocalData user = preferencesHelper.getUserData();
        // Fetching the user info again refreshes the stored user through setUserInfo.
        presenter.getUserInfo(user.getId(), user.getSessionToken(), NetworkUtils.isWifiConnected());
    }

    @Override
    public void uploadLoading(boolean b) {
        if (b) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void uploadProfileFail(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(requireActivity());
    }

    /**
     * The refer bonus was accepted: the new coin balance is kept with the user.
     */
    @Override
    public void success(String message, String min) {
        // The first entry of the stored user list gets the new coin value, and the list is written
        // back so the change persists.
        ArrayList<SignUpLocalData> userData = Hawk.get("user");
        userData.get(0).setCoin(min);
        Hawk.put("user", userData);
        referCheckIv.setVisibility(View.VISIBLE);
        ToastUtils.showShort(message);
    }

    @Override
    public void error(String message) {
        // A refused code clears the refer mark; no message is shown.
        referCheckIv.setVisibility(View.INVISIBLE);
    }
}
