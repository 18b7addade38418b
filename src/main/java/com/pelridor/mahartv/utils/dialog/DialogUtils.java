package com.pelridor.mahartv.utils.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.local.model.DialogModel;
import com.pelridor.mahartv.data.local.model.MessageObject;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.local.model.VideoQuality;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.DetailsModel;
import com.pelridor.mahartv.data.model.response.MptResponseModel;
import com.pelridor.mahartv.data.model.response.PackageModel;
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel;
import com.pelridor.mahartv.data.model.response.WatchListModel;
import com.pelridor.mahartv.downloadmanager.CustomMission;
import com.pelridor.mahartv.downloadmanager.DownloadListFragment;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.payment.PaymentTypeActivity;
import com.pelridor.mahartv.features.payment.fortumo.FortumoPaymentTypeActivity;
import com.pelridor.mahartv.features.payment.kbzpay.KBZPaymentActivity;
import com.pelridor.mahartv.features.payment.mytel.MyTelPaymentActivity;
import com.pelridor.mahartv.features.payment.ooredoo.OoredooPaymentTypeActivity;
import com.pelridor.mahartv.features.payment.paymentprocess.PaymentDiallog;
import com.pelridor.mahartv.features.payment.telenor.TelenorPaymentActivity;
import com.pelridor.mahartv.features.profile.ProfileFragment;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;
import com.pelridor.mahartv.features.signup.SignUpActivity;
import com.pelridor.mahartv.features.version_update.VersionUpdateDialogFragment;
import com.pelridor.mahartv.features.web_browser.MaharBrowserActivity;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.NetworkUtil;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.inject.Inject;

import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

public class DialogUtils {

    /**
     * Static, so every DialogUtils instance shares it. showTokenExpired shows its dialog only
     * while this is true and sets it false at once, so repeated expired-token calls do not stack
     * several dialogs. getRefreshToken's error path sets it back to true before showing the notice
     * again.
     */
    private static boolean isLoggedIn = true;
    /**
     * Copy of the list stored in Hawk under "user". firstStreammingMessage,
     * firstShowDownloadMessage, showDownloadMessagePayWithDinger and getRefreshToken each reload
     * it before use and read element 0, so that stored list must hold at least one entry.
     */
    private ArrayList<SignUpLocalData> userData;
    /**
     * Reassigned by showReviewAndRatingDialog, getRefreshToken and showVideoQualityDialog.
     * createItem reads this field rather than making its own helper, so it relies on
     * showVideoQualityDialog having set it first.
     */
    private PreferencesHelper preferencesHelper;

    /**
     * Filled by Dagger member injection. Only getRefreshToken uses it, to request a new token.
     */
    @Inject
    DataManager dataManager;
    /**
     * Holds the indeterminate progress dialog from showWaitingDownloadList so that the screen can
     * later close it through hideWatingDialog. It stays null until the first
     * showWaitingDownloadList call on this instance.
     */
    private MaterialDialog showWaitingProgressDialog;
    /**
     * Most recent dialog built by FirstTimeMessage, NetworkWarningMessage, WarningMessage,
     * showMptInputDialog or showMyTelInputDialog. Each of these overwrites it, so dismissDialog
     * and handleMptInputClick reach only the latest one. An earlier dialog that is still open is
     * no longer referenced here.
     */
    private MaterialDialog dialog;
    private List<RadioButton> radioButtonList;
    /**
     * Quality entries built by setVideoQualityList for the current quality dialog.
     * createVideoQualityItem replaces the list on each dialog and adds one radio button per entry.
     */
    List<VideoQuality> videoQualityList;
    /**
     * Running index given to VideoQuality entries while a RESOLUTION list is parsed.
     * setVideoQualityList sets it to 1 for the Auto entry at the start of each parse.
     */
    int vQIndex = 0;
    /**
     * Set by createItem once an Auto or 240p entry has been checked. While it is true, a later
     * 240p or 360p entry is not checked. It is an instance field that nothing in this class
     * resets, so its value remains for later quality dialogs shown through the same instance.
     */
    boolean isDefault = false;
    boolean isFirst = false;

    /**
     * Empty constructor annotated for Dagger, which then injects dataManager into the new
     * instance.
     */
    @Inject
    public DialogUtils() {
    }

    /**
     * Shows a one-field input dialog from redeem_fill_layout with the caller's title, hint and
     * button labels. The outcome goes to callback: cancelInputDialog on cancel, or inputDialogDone
     * with the trimmed text on OK.
     */
    public void showInputDialog(String title, String hint, String cancelBtnText, String okText, Context context, inputDialogCallback callback) {
        // show() builds and displays the dialog in one step, and the false argument keeps the
        // layout out of a scroll view. The views are looked up after show(), so the layout must
        // contain every id used below, or the casts hold null and the setText calls throw.
        MaterialDialog registration = new MaterialDialog.Builder(context)
                .customView(R.layout.redeem_fill_layout, false).show();

        EditText redeemInput = (EditText) registration.findViewById(R.id.redeem_ed);
        TextView redeemTitleTv = (TextView) registration.findViewById(R.id.tv);
        Button cancelBtn = (Button) registration.findViewById(R.id.cancel_btn);
        Button redeemBtn = (Button) registration.findViewById(R.id.redeem_btn);
        TextInputLayout inputLayout = (TextInputLayout) registration.findViewById(R.id.textInputLayout);

        redeemTitleTv.setText(title);
        inputLayout.setHint(hint);
        redeemBtn.setText(okText);
        cancelBtn.setText(cancelBtnText);

        // The dialog is dismissed before the callback runs, so a dialog that the callback opens
        // does not appear under this one.
        cancelBtn.setOnClickListener(view -> {
            registration.dismiss();
            callback.cancelInputDialog();
        });

        // The checks run in order. With no connection, a toast appears and the dialog stays open.
        // With a connection, an empty code after trim, such as "   ", gives the fill-the-form
        // toast. Only a non-empty code closes the dialog and reaches inputDialogDone.
        redeemBtn.setOnClickListener(view -> {
            if (NetworkUtils.isConnected()) {
                String redeemCode = redeemInput.getText().toString().trim();
                if (!redeemCode.isEmpty()) {
                    registration.dismiss();
                    callback.inputDialogDone(redeemCode);

                } else {
                    ToastUtils.showShort("Please fill the form");
                }
            } else {
                ToastUtils.showShort("No internet Connection!");
            }

        });
    }

    /**
     * Tells the user after sign-up that the account email needs activating. OK sends a
     * SignUpActivity on to its login screen.
     */
    public void showActivateEmailAfterSignUp(Context context) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        new MaterialDialog.Builder(context)
                .content(mmConvertUtils.convertLanguage(context.getString(R.string.activate_email_mm), context.getString(R.string.activate_email_en)))
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en))).onPositive((dialog, dialogAction) -> {
            // For any other context the OK button makes no navigation call.
            if (context instanceof SignUpActivity) {
                ((SignUpActivity) context).goToLoginActivity();
            }
        }).show();
    }

    /**
     * Non-cancelable notice with a single OK button, kept in the dialog field so that
     * dismissDialog can close it. The message and messageEN pair goes to convertLanguage in that
     * order, matching the _mm-then-_en order used everywhere else in this class.
     */
    public void FirstTimeMessage(Context context, DialogCallback dialogCallback, String message, String messageEN) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        String warining = mmConvertUtils.convertLanguage(context.getString(R.string.WARNING_MM), context.getString(R.string.WARNING_ENG));
        String content = mmConvertUtils.convertLanguage(message, messageEN);
        dialog = new MaterialDialog.Builder(context).content(content).positiveFocus(true)
                .cancelable(false)
                .backgroundColorRes(R.color.cardview_dark_background)
                .contentColorRes(android.R.color.white)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))
                .positiveColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    // cancel() closes the dialog before okBtnPressed runs, so the callback sees it
                    // already gone.
                    dialog.cancel();
                    dialogCallback.okBtnPressed();
                }).build();
        dialog.show();
    }

    /**
     * Titled, non-cancelable dialog with caller text. OK and Cancel each close it and then call
     * okBtnPressed or cancelBtnPressed. Back presses and outside taps cannot close it, so one of
     * the two callbacks runs unless dismissDialog closes it first.
     */
    public void NetworkWarningMessage(Context context, DialogCallback dialogCallback, String message, String messageEN) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        String warining = mmConvertUtils.convertLanguage(context.getString(R.string.WARNING_MM), context.getString(R.string.WARNING_ENG));
        String content = mmConvertUtils.convertLanguage(message, messageEN);
        dialog = new MaterialDialog.Builder(context).title(warining).content(content).positiveFocus(true)
                .cancelable(false)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.colorAccent)
                .contentColorRes(android.R.color.white)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.OK_MM), context.getString(R.string.OK)))
                .negativeText(mmConvertUtils.convertLanguage(context.getString(R.string.CANCEL_MM), context.getString(R.string.CANCEL)))
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    dialog.cancel();
                    dialogCallback.okBtnPressed();

                }).onNegative((dialog, which) -> {
                    dialog.cancel();
                    dialogCallback.cancelBtnPressed();
                }).build();
        dialog.show();
    }

    /**
     * Same shape as NetworkWarningMessage, but with the fixed msg_warning text pair instead of
     * caller text. It is also kept in the dialog field.
     */
    public void WarningMessage(Context context, DialogCallback dialogCallback) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        String warining = mmConvertUtils.convertLanguage(context.getString(R.string.WARNING_MM), context.getString(R.string.WARNING_ENG));
        String content = mmConvertUtils.convertLanguage(context.getString(R.string.msg_warning_mm), context.getString(R.string.msg_warning_en));
        dialog = new MaterialDialog.Builder(context).title(warining).content(content).positiveFocus(true)
                .cancelable(false)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.colorAccent)
                .contentColorRes(android.R.color.white)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.OK_MM), context.getString(R.string.OK)))
                .negativeText(mmConvertUtils.convertLanguage(context.getString(R.string.CANCEL_MM), context.getString(R.string.CANCEL)))
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    dialog.cancel();
                    dialogCallback.okBtnPressed();

                }).onNegative((dialog, which) -> {
                    dialog.cancel();
                    dialogCallback.cancelBtnPressed();
                }).build();
        dialog.show();
    }

    /**
     * Single-button notice shown when the email is already taken. OK only cancels it.
     */
    public void showEmailAlreadyTaken(Context context) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        new MaterialDialog.Builder(context)
                .content(mmConvertUtils.convertLanguage(context.getString(R.string.email_already_taken_mm), context.getString(R.string.email_already_taken_en)))
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))

                .onPositive((dialog, dialogAction) -> dialog.cancel()).show();
    }

    /**
     * Notice shown at login when the account email is not yet activated. OK only cancels it.
     */
    public void showActivateEmailWhileLogin(Context context) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        new MaterialDialog.Builder(context)
                .content(mmConvertUtils.convertLanguage(context.getString(R.string.email_not_activate_mm), context.getString(R.string.email_not_activate_en)))
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))

                .onPositive((dialog, dialogAction) -> dialog.cancel()).show();
    }

    /**
     * Notice for a failed login. OK only cancels it.
     */
    public void showInvalidEmailPassword(Context context) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        new MaterialDialog.Builder(context)
                .content(mmConvertUtils.convertLanguage(context.getString(R.string.login_error_mm), context.getString(R.string.login_error_en)))
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))
                .onPositive((dialog, dialogAction) -> dialog.cancel())
                .show();

    }


    /**
     * Review form built from a RatingBar and a text field in dialog_review. It pre-fills from the
     * given review or from the stored rating, validates the input, and passes the text and a
     * whole-number rating to the screen's sendReviewAndRatingToServer.
     */
    public void showReviewAndRatingDialog(Context context, DetailsModel.Review ratingModel) {
        // First closes whatever dialog the dialog field holds, so a warning or code dialog that is
        // still open does not stay under the review form.
        dismissDialog();
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        MaterialDialog materialDialog = new MaterialDialog.Builder(context).customView(R.layout.dialog_review, false).show();

        TextView title = (TextView) materialDialog.findViewById(R.id.tv_rating_review_title_dialog);
        EditText ed = (EditText) materialDialog.findViewById(R.id.et_rating_review);
        RatingBar ratingBar = (RatingBar) materialDialog.findViewById(R.id.rb_rating_review_dialog);
        Button btnSend = (Button) materialDialog.findViewById(R.id.btn_review_send);
        Button btnClose = (Button) materialDialog.findViewById(R.id.btn_review_dialog_close);

        // The title and both button labels use getConvertMessageWithEng rather than
        // convertLanguage.
        title.setText(mmConvertUtils.getConvertMessageWithEng(context.getString(R.string.review_dialog_title_mm), context.getString(R.string.review_dialog_title_en)));
        btnSend.setText(mmConvertUtils.getConvertMessageWithEng(context.getString(R.string.give_review_mm), context.getString(R.string.give_review_en)));
        btnClose.setText(mmConvertUtils.getConvertMessageWithEng(context.getString(R.string.neg_mm), context.getString(R.string.neg_en)));
        // Also stored in the preferencesHelper field. It is used here for the language check and
        // for the saved rating.
        preferencesHelper = new PreferencesHelper(context);

        // The review passed in takes priority. preferencesHelper.getRatingModel() is tried only
        // when it is null, and with neither the form opens empty with the give-review label. In
        // both filled cases the send label switches to the edit text, taken from edit_mm through
        // MDetect.INSTANCE.getText when isMMLanguage is true.
        if (ratingModel != null) {
            String edit_en = context.getString(R.string.edit_en);
            btnSend.setText(preferencesHelper.isMMLanguage() ? MDetect.INSTANCE.getText(context.getString(R.string.edit_mm)) : edit_en);
            ratingBar.setRating(ratingModel.ratingCount);
            ed.setText(ratingModel.review);
        } else if (preferencesHelper.getRatingModel() != null) {
            String edit_en = context.getString(R.string.edit_en);
            btnSend.setText(preferencesHelper.isMMLanguage() ? MDetect.INSTANCE.getText(context.getString(R.string.edit_mm)) : edit_en);
            ratingBar.setRating(preferencesHelper.getRatingModel().rating);
            ed.setText(preferencesHelper.getRatingModel().review);
        }
        // Checks run in order. A rating below 1 (nothing selected) gives a toast, and then a
        // trimmed text longer than 200 characters gives another. In either case the dialog stays
        // open. An empty text passes, so a rating alone can be sent.
        btnSend.setOnClickListener(v -> {
            if (ratingBar.getRating() < 1) {
                ToastUtils.showShort("Add least one rating");
                return;
            } else if (ed.getText().toString().trim().length() > 200) {
                ToastUtils.showShort("Review message is must be between 0 to 200.");
                return;
            } else {
                // The float rating is cast to int, so a half-star value such as 3.5 would be sent
                // as 3. Only SeriesDetailActivity, MovieDetails and PaymentTypeActivity receive
                // it. For any other context nothing is sent, but the dialog still closes.
                if (context instanceof SeriesDetailActivity) {
                    ((SeriesDetailActivity) context).sendReviewAndRatingToServer(ed.getText().toString().trim(), (int) ratingBar.getRating());
                } else if (context instanceof MovieDetails) {
                    ((MovieDetails) context).sendReviewAndRatingToServer(ed.getText().toString().trim(), (int) ratingBar.getRating());
                } else if (context instanceof PaymentTypeActivity) {
                    ((PaymentTypeActivity) context).sendReviewAndRatingToServer(ed.getText().toString().trim(), (int) ratingBar.getRating());
                }

                materialDialog.dismiss();
            }
        });

        // Close only dismisses the dialog; nothing is saved or sent.
        btnClose.setOnClickListener(v -> materialDialog.dismiss());
    }


    /**
     * Non-cancelable notice with caller text. In the parameter order, message is the _en side and
     * messageMm the _mm side. They reach convertLanguage swapped, as (messageMm, message), to fit
     * its _mm-first order.
     */
    public void showPackageGraceDialog(Context context, String message, String messageMm) {
        MaterialDialog.Builder contents = new MaterialDialog.Builder(context);
        MMConvertUtils convertUtils = new MMConvertUtils(context);
        contents.content(convertUtils.convertLanguage(messageMm, message))
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .cancelable(false)
                .positiveText(convertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))

                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Handles text the same way as showPackageGraceDialog, but has a second button. The positive
     * button asks the screen to unsubscribePackage, and the negative button only closes the
     * dialog.
     */
    public void showPackageParkingDialog(Context context, String message, String messageMm) {
        MaterialDialog.Builder contents = new MaterialDialog.Builder(context);
        MMConvertUtils convertUtils = new MMConvertUtils(context);
        contents.content(convertUtils.convertLanguage(messageMm, message))
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .cancelable(false)
                .positiveText(convertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))
                .negativeText(convertUtils.convertLanguage(context.getString(R.string.neg_mm), context.getString(R.string.neg_en)))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // The dialog is dismissed before dispatch. MovieDetails, SeriesDetailActivity
                    // and PaymentTypeActivity are the only screens that get the unsubscribe call.
                    if (context instanceof MovieDetails) {
                        ((MovieDetails) context).unsubscribePackage();
                    } else if (context instanceof SeriesDetailActivity) {
                        ((SeriesDetailActivity) context).unsubscribePackage();
                    } else if (context instanceof PaymentTypeActivity) {
                        ((PaymentTypeActivity) context).unsubscribePackage();
                    }
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Closes the dialog held in the dialog field, then shows a non-cancelable confirmation whose
     * single button only closes it.
     */
    public void showUnsubscribeSuccessfulDialog(Context context) {
        dismissDialog();
        MaterialDialog.Builder contents = new MaterialDialog.Builder(context);
        MMConvertUtils convertUtils = new MMConvertUtils(context);
        contents.content(convertUtils.convertLanguage(context.getString(R.string.unsubscribe_successful_mm), context.getString(R.string.unsubscribe_successful_en)))
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .cancelable(false)
                .positiveText(convertUtils.convertLanguage(context.getString(R.string.unsubscribe_successful_btn_mm), context.getString(R.string.unsubscribe_successful_btn_en)))
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();

    }

    /**
     * message is shown as given, without convertLanguage, so the caller must pass text that is
     * already in the right language.
     */
    public void showReviewRatingNotNull(Context context, String message) {
        dismissDialog();
        MaterialDialog.Builder contents = new MaterialDialog.Builder(context);
        MMConvertUtils convertUtils = new MMConvertUtils(context);
        contents.content(message)
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .cancelable(false)
                .positiveText(convertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();

    }

    /**
     * Shows the caller's message. On OK, it clears a PaymentTypeActivity's task with
     * finishAffinity and then starts HomeActivity from the same context, for any context type.
     */
    public void showPackageProcessingDialog(Context context, String message) {
        dismissDialog();
        MaterialDialog.Builder contents = new MaterialDialog.Builder(context);
        MMConvertUtils convertUtils = new MMConvertUtils(context);
        contents.content(message)
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .cancelable(false)
                .positiveText(convertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))
                .onPositive((dialog, which) -> {
                    // finishAffinity finishes this activity and the ones below it in the task that
                    // share its affinity. startActivity is still called on the finishing context,
                    // so HomeActivity opens afterwards.
                    if (context instanceof PaymentTypeActivity) {
                        ((PaymentTypeActivity) context).finishAffinity();
                    }
                    context.startActivity(new Intent(context, HomeActivity.class));
                    dialog.dismiss();
                })
                .show();
    }


    /**
     * Maps a server OTP result code to a text pair and shows it. OK always leads to HomeActivity,
     * and finishes a PaymentTypeActivity's affinity first.
     */
    public void showValidateOTPError(Context context, String message) {
        dismissDialog();
        MaterialDialog.Builder contents = new MaterialDialog.Builder(context);
        MMConvertUtils convertUtils = new MMConvertUtils(context);
        String text = "";
        // A switch on a String throws NullPointerException for a null message, before any dialog
        // is built. The known codes are OTP-TO, OTP-FAIL, SP, LBL, NON and SAA; for example, "SP"
        // selects the error_code_sp pair.
        switch (message) {
            case "OTP-TO":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_otp_to_mm), context.getString(R.string.error_code_otp_to_en));
                break;
            case "OTP-FAIL":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_otp_fail_mm), context.getString(R.string.error_code_otp_fail_en));
                break;
            case "SP":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_sp_mm), context.getString(R.string.error_code_sp_en));
                break;
            case "LBL":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_lbl_mm), context.getString(R.string.error_code_lbl_en));
                break;
            case "NON":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_non_mm), context.getString(R.string.error_code_non_en));
                break;
            case "SAA":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_saa_mm), context.getString(R.string.error_code_saa_en));
                break;
            // Any other code leaves text as the empty string, so the dialog shows no body, only
            // the OK button.
            default:

                break;
        }
        debugLog.l("message " + text);
        contents.content(text)
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .cancelable(false)
                .positiveText(convertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))
                .onPositive((dialog, which) -> {
                    if (context instanceof PaymentTypeActivity) {
                        ((PaymentTypeActivity) context).finishAffinity();
                    }
                    context.startActivity(new Intent(context, HomeActivity.class));
                    dialog.dismiss();
                })
                .show();

    }

    /**
     * Uses the same code-to-text mapping as showValidateOTPError, but the OK action depends on the
     * code.
     */
    public void showOoredooError(Context context, String message) {
        dismissDialog();
        MaterialDialog.Builder contents = new MaterialDialog.Builder(context);
        MMConvertUtils convertUtils = new MMConvertUtils(context);

        String text = "";
        switch (message) {
            case "OTP-TO":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_otp_to_mm), context.getString(R.string.error_code_otp_to_en));
                break;
            case "OTP-FAIL":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_otp_fail_mm), context.getString(R.string.error_code_otp_fail_en));
                break;
            case "SP":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_sp_mm), context.getString(R.string.error_code_sp_en));
                break;
            case "LBL":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_lbl_mm), context.getString(R.string.error_code_lbl_en));
                break;
            case "NON":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_non_mm), context.getString(R.string.error_code_non_en));
                break;
            case "SAA":
                text = convertUtils.convertLanguage(context.getString(R.string.error_code_saa_mm), context.getString(R.string.error_code_saa_en));
                break;
            default:
                break;
        }
        debugLog.l("message " + text);
        contents.content(text)
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .cancelable(false)
                .positiveText(convertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))
                .onPositive((dialog, which) -> {
                    // For "NON", the user stays on the current screen. Every other code, including
                    // unknown ones that showed an empty body, finishes an
                    // OoredooPaymentTypeActivity's affinity and opens HomeActivity.
                    if (message.equals("NON")) {
                        dialog.dismiss();
                    } else {
                        if (context instanceof OoredooPaymentTypeActivity) {
                            ((OoredooPaymentTypeActivity) context).finishAffinity();
                        }
                        context.startActivity(new Intent(context, HomeActivity.class));
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Narrower variant that maps only OTP-TO and OTP-FAIL; any other type gives an empty body.
     * Unlike showValidateOTPError, it does not close the dialog field first, and OK only closes
     * this dialog.
     */
    public void showInvalidOTPError(Context context, String type) {
        MaterialDialog.Builder contents = new MaterialDialog.Builder(context);
        MMConvertUtils convertUtils = new MMConvertUtils(context);
        String message = "";
        switch (type) {
            case "OTP-TO":
                message = convertUtils.convertLanguage(context.getString(R.string.error_code_otp_to_mm), context.getString(R.string.error_code_otp_to_en));
                break;
            case "OTP-FAIL":
                message = convertUtils.convertLanguage(context.getString(R.string.error_code_otp_fail_mm), context.getString(R.string.error_code_otp_fail_en));
                break;
            default:
                break;
        }
        contents.content(message)
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .cancelable(false)
                .positiveText(convertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();

    }

    /**
     * Shows the token-expired notice at most once until the flag is reset. Later calls made while
     * the flag is false do nothing at all.
     */
    public void showTokenExpired(Context context) {

        // The flag is cleared before the dialog is built, so a second call made while this notice
        // is open returns at once.
        if (isLoggedIn) {
            isLoggedIn = false;
            MMConvertUtils mmConvertUtils = new MMConvertUtils(context);

            new MaterialDialog.Builder(context)
                    .content(mmConvertUtils.convertLanguage(context.getString(R.string.token_expired_mm), context.getString(R.string.token_expired_en)))
                    .contentColor(Color.WHITE)
                    .positiveColor(Color.WHITE)
                    .negativeColor(Color.WHITE)
                    .backgroundColorRes(R.color.cardview_dark_background)
                    .cancelable(false)
                    .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.okie_mm), context.getString(R.string.okie_en)))
                    .onPositive((dialog, dialogAction) -> {
                        // OK starts the refresh. A non-cancelable loading dialog appears first,
                        // then the network request runs, and its handlers either close that
                        // loading dialog or restart the app.
                        dialog.cancel();
                        showLoadingDialog(context);
                        getRefreshToken(context);
                    }).show();
        }
    }

    /**
     * Confirms removing an item from the watch list. Only the positive button reports back,
     * through willRemove.onPositiveBtnClick, and this method leaves the removal itself to that
     * callback.
     */
    public void showWatchListDelete(Context context, int id, WatchListModel watchListModel, String type, MessageDialogCallback willRemove) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        new MaterialDialog.Builder(context)
                .content(mmConvertUtils.convertLanguage(context.getString(R.string.remove_watch_list_mm), context.getString(R.string.remove_watch_list_en)))
                .contentColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .cancelable(false)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.remove_watch_list_positive_btn_mm), context.getString(R.string.remove_watch_list_positive_btn_en)))
                .negativeText(mmConvertUtils.convertLanguage(context.getString(R.string.remove_watch_list_negative_btn_mm), context.getString(R.string.remove_watch_list_negative_btn_en)))
                .onPositive((dialog, dialogAction) -> {
                    dialog.cancel();
                    willRemove.onPositiveBtnClick();
                }).onNegative((dialog, dialogAction) -> dialog.cancel()).show();

    }

    /**
     * Loading dialog shown during the token refresh. showLoadingDialog sets it, and
     * getRefreshToken's error handler dismisses it.
     */
    private MaterialDialog loadingDialog;

    /**
     * Builds the dialog through showLogoutLoading from literal text pairs rather than resources,
     * with the _mm side written as Unicode escapes. It stores the dialog in loadingDialog and
     * shows it. The dialog has no button and cannot be cancelled, so only code can close it.
     */
    private void showLoadingDialog(Context context) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);

        loadingDialog = showLogoutLoading(context,
                mmConvertUtils.convertLanguage("\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a", "Loading"),
                mmConvertUtils.convertLanguage("\u1001\u1031\u1010\u1039\u1010\u1005\u1031\u102c\u1004\u1037\u103a\u1006\u102d\u102f\u1004\u103a\u1038\u1015\u102b", "Please wait..."));

        loadingDialog.show();
    }

    /**
     * Asks the server for a new token. It sends the stored token, the user id and device details
     * as a JSON body. On success it writes the new token into the Hawk "user" record and the
     * "token" key, then restarts the app.
     */
    private void getRefreshToken(Context context) {
        String accessToken = null;

        // getUserData() is dereferenced for getId() a few lines below, so a stored user is
        // required at this point.
        preferencesHelper = new PreferencesHelper(context);
        accessToken = preferencesHelper.getToken();
        String operatorName = preferencesHelper.getCarrierName();

        JsonObject params = new JsonObject();
        params.addProperty("token", accessToken);
        params.addProperty("user_id", preferencesHelper.getUserData().getId());

        // A missing carrier name is sent as an empty string rather than left out, so the
        // mobile_carrier key is always present in the body.
        if (operatorName != null) {
            params.addProperty("mobile_carrier", operatorName);
        } else {
            params.addProperty("mobile_carrier", "");
        }

        // device_model is Build.BRAND and Build.MODEL joined by one space. device_type depends on
        // DeviceUtils.isTablet, and os_version is Build.VERSION.RELEASE.
        params.addProperty("device_model", android.os.Build.BRAND + " " + Build.MODEL);
        params.addProperty("platform", "Android");
        // app_version is a fixed literal here, not read from the build configuration.
        params.addProperty("app_version", "3.9.0");
        if (DeviceUtils.isTablet()) {
            params.addProperty("device_type", "tablet");
        } else {
            params.addProperty("device_type", "phone");

        }
        params.addProperty("os_version", Build.VERSION.RELEASE);

        // OkHttp's RequestBody.create(MediaType, String) turns params.toString() into the
        // application/json request body.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/json"), params.toString());

        // The response is read with hm.get("refresh_token") in two places: once for the rebuilt
        // user record and once for the separate "token" key.
        dataManager.laravelGetRefreshToken(requestFile)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(hm -> {
                            // Reloads the user list from Hawk, keeps entry 0, clears the list and
                            // puts back one rebuilt entry. Any further entries are dropped, so the
                            // list holds exactly one user afterwards.
                            userData = Hawk.get("user");
                            debugLog.l("REFRESH TOKEN :: received");
                            SignUpLocalData signUpLocalData = userData.get(0);
                            userData.clear();
                            // Every value is copied from the old entry except the fourth
                            // constructor argument, which becomes the new refresh_token. The id
                            // passes through String.valueOf to reach the constructor as a String.
                            userData.add(new SignUpLocalData(String.valueOf(signUpLocalData.getId()),
                                    signUpLocalData.getUsername(),
                                    signUpLocalData.getImg(),
                                    hm.get("refresh_token"),
                                    signUpLocalData.getUserType(),
                                    signUpLocalData.getExpire_date(),
                                    signUpLocalData.getPhone_number(),
                                    signUpLocalData.getSubscribeActive(),
                                    signUpLocalData.getUserNo(),
                                    signUpLocalData.getCoin(),
                                    signUpLocalData.getLoyaltyPoint(),
                                    signUpLocalData.getPaymentType(),
                                    signUpLocalData.getSubUserType(),
                                    signUpLocalData.getLoyaltyUserLevel(),
                                    signUpLocalData.getOperatorName()

                            ));
                            // Both Hawk writes happen before triggerRebirth, which ends the
                            // process.
                            Hawk.put("user", userData);
                            Hawk.put("token", hm.get("refresh_token"));
                            triggerRebirth(context);
                        },
                        error -> {
                            loadingDialog.dismiss();
                            isLoggedIn = true;
                            showTokenExpired(context);
                        }
                );

    }

    // Restarts the app from its launch activity
    private void triggerRebirth(Context context) {
        // makeRestartActivityTask builds an intent for the package's launch activity that clears
        // the existing task. The result of getLaunchIntentForPackage is dereferenced directly, so
        // the package needs a launcher activity.
        Intent mStartActivity = Intent.makeRestartActivityTask(context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName())
                .getComponent());
        context.startActivity(mStartActivity);
        // Ends the process after the restart intent is sent, so all in-memory state is dropped and
        // the app starts over from its launch activity.
        Runtime.getRuntime().exit(0);
        loadingDialog.dismiss();
        isLoggedIn = true;
    }

    /**
     * Lets the user pick one of two buy actions on MovieDetails, using a layout chosen by
     * language.
     */
    public void showPaymentTypeDialogs(Context context) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        MaterialDialog paymentDialog = new MaterialDialog.Builder(context).contentColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .customView(getPaymentTypeLayoutRes(context), true).show();


        // The variable names are crossed with the view ids: telenor holds payment_mpt, and mpt
        // holds payment_telenor. Following the listeners below, the payment_telenor view calls
        // buyMovieForTelenor and the payment_mpt view calls buyMovieForMpt.
        ViewGroup telenor = (ViewGroup) paymentDialog.findViewById(R.id.payment_mpt);
        ViewGroup mpt = (ViewGroup) paymentDialog.findViewById(R.id.payment_telenor);
        TextView titleTv = (TextView) paymentDialog.findViewById(R.id.payment_type_title_tv);
        TextView mptTv = (TextView) paymentDialog.findViewById(R.id.payment_mpt_tv);


        // The title and payment_mpt_tv labels are replaced only when isMMLanguage is true, with
        // Rabbit.uni2zg applied when MDetect reports a non-Unicode device. Otherwise the texts
        // from the layout stay.
        if (preferencesHelper.isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                titleTv.setText(context.getString(R.string.payment_title_mm));
                mptTv.setText(context.getString(R.string.payment_with_mpt));

            } else {
                titleTv.setText(Rabbit.uni2zg(context.getString(R.string.payment_title_mm)));
                mptTv.setText(Rabbit.uni2zg(context.getString(R.string.payment_with_mpt)));

            }
        }
        // The dialog is dismissed first. On screens other than MovieDetails, either click only
        // closes it.
        mpt.setOnClickListener(v -> {
            paymentDialog.dismiss();
            if (context instanceof MovieDetails) {
                ((MovieDetails) context).buyMovieForTelenor();
            }
        });

        telenor.setOnClickListener(v -> {
            paymentDialog.dismiss();
            if (context instanceof MovieDetails) {
                ((MovieDetails) context).buyMovieForMpt();
            }
        });
    }

    /**
     * Returns payment_type_dialog_layout_mm when isMMLanguage is true and
     * payment_type_dialog_layout otherwise.
     */
    private int getPaymentTypeLayoutRes(Context context) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        return ((preferencesHelper.isMMLanguage())) ? (R.layout.payment_type_dialog_layout_mm) : (R.layout.payment_type_dialog_layout);
    }


    /**
     * Shows a server or network error. The body comes from
     * ErrorMessageUtils.getErrorMessage(message), the title is always the "network_error" title,
     * and the button label depends on the okType worked out below.
     */
    public void showErrorDialog(Context context, String message) {
        String okType = message;
        // "Phone Number has already been used." keeps itself as okType. Any message that contains
        // lowercase "insufficient", or equals the full insufficient-balance sentence, becomes that
        // sentence; everything else becomes "network_error". For example, "Insufficient balance,
        // please top-up and try again" matches only by equality, because contains is
        // case-sensitive, while "timeout" becomes "network_error".
        if (!message.equals("Phone Number has already been used.")) {
            if (message.contains("insufficient") || message.equals("Insufficient balance, please top-up and try again")) {
                okType = "Insufficient balance, please top-up and try again";
            } else {
                okType = "network_error";
            }
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(getErrorMessageTitle(context, "network_error"))
                .content(ErrorMessageUtils.getErrorMessage(message, context))
                .titleColorRes(R.color.progressBar)
                .contentColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .negativeColor(Color.WHITE)
                .positiveColor(Color.WHITE)
                .positiveText(ErrorMessageUtils.getOkbtnText(okType, context))
                .onPositive((dialog, which) -> {
                    // Two messages lead to a follow-up step. "invalid-code" asks MovieDetails or
                    // PaymentTypeActivity to resend the SMS code, and "Invalid Phone Number!"
                    // reopens their phone input. Other messages only close the dialog.
                    if (message.equals("invalid-code")) {
                        if (context instanceof MovieDetails) {
                            ((MovieDetails) context).resendSmsCodeNumber();
                        } else if (context instanceof PaymentTypeActivity) {
                            ((PaymentTypeActivity) context).resendSmsCodeNumber();
                        }
                    } else if (message.equals("Invalid Phone Number!")) {
                        if (context instanceof MovieDetails) {
                            ((MovieDetails) context).showMptPhoneInputDialog();
                        } else if (context instanceof PaymentTypeActivity) {
                            ((PaymentTypeActivity) context).showMptPhoneInputDialog();
                        }
                    }
                    dialog.dismiss();
                });
        MaterialDialog materialDialog = builder.build();
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
        materialDialog.show();
    }

    /**
     * Warns about low storage before a download (isDownload true) or before playback (false). The
     * body comes from getInsuffcientMessage and the title from getInsuffcientTitle.
     */
    public void showInsuffcientDialog(Context context, boolean isDownload) {
        // The button label passes R.string.OK through getPositiveBtnText. In isMMLanguage mode,
        // that yields OK_MM only for an argument exactly equal to "Ok" and CLOSE_MM for anything
        // else. Outside that mode, it keeps the resource text.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(getInsuffcientTitle(context))
                .content(getInsuffcientMessage(context, isDownload))
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.dialog_title_color)
                .contentColorRes(android.R.color.white)
                .cancelable(false)
                .positiveText(getPositiveBtnText(context.getString(R.string.OK), context))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                })
                .positiveColorRes(android.R.color.white)
                .negativeColorRes(android.R.color.white);

        MaterialDialog dialog = builder.build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Asks the user to send a buy SMS by hand. With isSend true, the button shows the send pair
     * and, on MovieDetails, opens the SMS app. With isSend false, it shows the close pair and only
     * closes the dialog.
     */
    public void showMenualSendBuySMS(Context context, String message, String shortCode, boolean isSend) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        String convertPositive = isSend ? mmConvertUtils.convertLanguage(context.getString(R.string.send_mm), "SEND") : mmConvertUtils.convertLanguage(context.getString(R.string.close_mm), "CLOSE");
        // The two format resources take their arguments in opposite order. The _mm text gets
        // (message, shortCode) and the _en text gets (shortCode, message), so each resource's
        // placeholders must match those positions.
        new MaterialDialog.Builder(context).backgroundColorRes(R.color.cardview_dark_background)
                .content(mmConvertUtils.convertLanguage(context.getString(R.string.send_menual_sms_mm, message, shortCode), context.getString(R.string.send_menual_sms_en, shortCode, message)))
                .positiveText(convertPositive)
                .contentColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .negativeColorRes(android.R.color.white)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    // The dialog is non-cancelable, so this button is the only way out. dismiss
                    // runs at the end in every case.
                    if (context instanceof MovieDetails) {
                        if (isSend) {
                            ((MovieDetails) context).openSmsApp();
                            dialog.dismiss();
                        }
                    }

                    dialog.dismiss();

                })
                .show();
    }

    /**
     * Offers to download a list of purchased items. OK passes the same list to
     * mptMovieListDownload on the matching screen or fragment.
     */
    public void showMptRequestDownloadDialog(Context context, List<MptResponseModel> mptResponseModel, Fragment fragment) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        for (int i = 0; i < mptResponseModel.size(); i++) {
            if (i == mptResponseModel.size() - 1) {
                mmConvertUtils.convertLanguage(mptResponseModel.get(i).getTitleMy(), mptResponseModel.get(i).getTitleEn());
            } else {
                mmConvertUtils.convertLanguage(mptResponseModel.get(i).getTitleMy(), mptResponseModel.get(i).getTitleEn());
            }
        }

        String content = mmConvertUtils.convertLanguage(context.getString(R.string.purchased_movie_download_message), context.getString(R.string.purchased_movie_download_message_en));
        new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.cardview_dark_background)
                .content(content)
                .negativeText(mmConvertUtils.convertLanguage(context.getString(R.string.cancel), "CANCEL"))
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.do_mm), "OK"))
                .contentColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .negativeColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    // Checked in order: a MovieDetails context takes priority over the fragment,
                    // and PaymentTypeActivity is reached only when the fragment is not a
                    // DownloadListFragment.
                    if (context instanceof MovieDetails) {
                        ((MovieDetails) context).mptMovieListDownload(mptResponseModel);
                    } else if (fragment instanceof DownloadListFragment) {
                        ((DownloadListFragment) fragment).mptMovieListDownload(mptResponseModel);
                    } else if (context instanceof PaymentTypeActivity) {
                        ((PaymentTypeActivity) context).mptMovieListDownload(mptResponseModel);
                    }
                    dialog.dismiss();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }


    /**
     * Confirm-logout dialog. Confirm calls HomeActivity.setDefaultAppSetting, and other contexts
     * get no call. Cancel only closes the dialog.
     */
    public void showLogoutWarning(Context context) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        String warningMm = mmConvertUtils.convertLanguage(context.getString(R.string.WARNING_MM), context.getString(R.string.WARNING_ENG));
        String contentMm = mmConvertUtils.convertLanguage(context.getString(R.string.logout_mm), context.getString(R.string.logout_eng));
        String logoutSureMm = mmConvertUtils.convertLanguage(context.getString(R.string.logout_sure_mm), context.getString(R.string.logout_sure_eng));
        String logoutCancelMm = mmConvertUtils.convertLanguage(context.getString(R.string.logout_cancel_mm), context.getString(R.string.logout_cancel_eng));

        new MaterialDialog.Builder(context)
                .title(warningMm)
                .content(contentMm)
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.dialog_title_color)
                .contentColorRes(android.R.color.white)
                .positiveText(logoutSureMm)
                .negativeColorRes(android.R.color.white)
                .negativeText(logoutCancelMm)
                .onPositive((dialog, which) -> {
                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).setDefaultAppSetting();
                    }
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .positiveColorRes(android.R.color.white)

                .show();
    }

    /**
     * Reports success and asks whether to watch now. On MovieDetails or PaymentTypeActivity, OK
     * calls downloadList(true) and the negative button calls downloadList(false). Both buttons
     * then close the dialog.
     */
    public void showDownloadWatchDialog(Context context) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        new MaterialDialog.Builder(context)
                .titleColorRes(R.color.colorAccent)
                .backgroundColorRes(R.color.cardview_dark_background)
                .title(mmConvertUtils.convertLanguage(context.getString(R.string.download_title), "Success"))
                .content(mmConvertUtils.convertLanguage(context.getString(R.string.download_message), context.getString(R.string.download_message_en)))
                .negativeText(mmConvertUtils.convertLanguage(context.getString(R.string.no_watch_mm), "CANCEL"))
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.watch_mm), "OK"))
                .contentColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .negativeColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    if (context instanceof MovieDetails) {
                        ((MovieDetails) context).downloadList(true);
                    } else if (context instanceof PaymentTypeActivity) {
                        ((PaymentTypeActivity) context).downloadList(true);
                    }
                    dialog.dismiss();
                }).onNegative((dialog, which) -> {

            if (context instanceof MovieDetails) {
                ((MovieDetails) context).downloadList(false);
            } else if (context instanceof PaymentTypeActivity) {
                ((PaymentTypeActivity) context).downloadList(false);
            }
            dialog.dismiss();
        }).show();

    }

    /**
     * Tells the user that a download is running. Close asks a DownloadListFragment to reload its
     * list.
     */
    public void showIsDownloading(Context context, Fragment fragment) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        new MaterialDialog.Builder(context)
                .content(mmConvertUtils.convertLanguage(context.getString(R.string.downloading_mm), context.getString(R.string.downloading_eng)))
                .titleColorRes(R.color.colorAccent)
                .backgroundColorRes(R.color.cardview_dark_background)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.close_mm), "CLOSE"))
                .contentColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .negativeColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    if (fragment instanceof DownloadListFragment) {
                        ((DownloadListFragment) fragment).downloadList();
                    }
                    dialog.dismiss();
                }).show();

    }

    /**
     * Shows a non-cancelable progress dialog while a request is pending. A downloadType of
     * "download" picks the wating_download_movie pair, and any other value picks the
     * wait_for_package pair.
     */
    public void showWaitingDownloadList(Context context, Fragment fragment, String downloadType) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        String content;

        if (downloadType.equals("download")) {
            content = mmConvertUtils.convertLanguage(context.getString(R.string.wating_download_movie_mm), context.getString(R.string.wating_download_movie_eng));
        } else {
            content = mmConvertUtils.convertLanguage(context.getString(R.string.wait_for_package_mm), context.getString(R.string.wait_for_package_en));
        }

        // Stored in showWaitingProgressDialog so that the screen can close it through
        // hideWatingDialog once the request finishes. progress(true, 0) makes the bar
        // indeterminate.
        showWaitingProgressDialog = new MaterialDialog.Builder(context)
                .title(mmConvertUtils.convertLanguage(context.getString(R.string.wait_mm), context.getString(R.string.loading)))
                .content(content)
                .progress(true, 0)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.dialog_title_color)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.close_mm), "CLOSE"))
                .onPositive((dialog1, which) -> {
                    // Close stops the pending request on the matching screen; for MovieDetails,
                    // isOpenSms is cleared before stopRequest. The context is tested first, then
                    // the fragment, then PaymentTypeActivity.
                    if (context instanceof MovieDetails) {
                        ((MovieDetails) context).isOpenSms = false;
                        ((MovieDetails) context).stopRequest();
                    } else if (fragment instanceof DownloadListFragment) {
                        ((DownloadListFragment) fragment).stopRequest();
                    } else if (context instanceof PaymentTypeActivity) {
                        ((PaymentTypeActivity) context).stopRequest();
                    }
                    dialog1.dismiss();
                })
                .contentColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .cancelable(false)
                .build();
        if (!showWaitingProgressDialog.isShowing()) {
            showWaitingProgressDialog.show();
        }

    }

    /**
     * The null check covers the case where showWaitingDownloadList has not yet run on this
     * instance.
     */
    public void hideWatingDialog() {
        if (showWaitingProgressDialog != null) {
            showWaitingProgressDialog.dismiss();
        }
    }

    /**
     * Confirms a new subscription. The _mm text is formatted with packageModel.getNameMm(), while
     * the _en text is used unformatted. Close continues the flow named by downloadStream.
     */
    public void successSubcibePlan(Context context, PackageModel packageModel, String downloadStream) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        String successMessage = mmConvertUtils.convertLanguage(context.getString(R.string.sucess_mm), context.getString(R.string.success_package_en));
        new MaterialDialog.Builder(context)
                .title(successMessage)
                .content(mmConvertUtils.convertLanguage(context.getString(R.string.success_subscribe_plan_mm, packageModel.getNameMm())
                        , context.getString(R.string.success_subscribe_plan_eng)))
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.colorAccent)
                .contentColorRes(android.R.color.white)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.close_mm), context.getString(R.string.CLOSE)))

                .onPositive((dialog, which) -> {
                    // "streaming" runs the streaming process and "download" runs the download
                    // process, on MovieDetails or PaymentTypeActivity; the two classes spell these
                    // method names differently. Any other value, and any other screen, only closes
                    // the dialog.
                    switch (downloadStream) {
                        case "streaming":
                            if (context instanceof MovieDetails) {
                                ((MovieDetails) context).strammingProcess();
                            } else if (context instanceof PaymentTypeActivity) {
                                ((PaymentTypeActivity) context).streamingProcess();
                            }
                            break;
                        case "download":
                            if (context instanceof MovieDetails) {
                                ((MovieDetails) context).DownloadProcess();
                            } else if (context instanceof PaymentTypeActivity) {
                                ((PaymentTypeActivity) context).downloadProcess();
                            }
                            break;
                    }
                    dialog.dismiss();
                })
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .show();
    }


    /**
     * Tells the user to change network settings. OK sends MovieDetails, SeriesDetailActivity or
     * PaymentTypeActivity to their profile fragment. Cancel has no handler of its own here.
     */
    public void showNetworkChangeDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title(getInsuffcientTitle(context))
                .content(getNetworkChangeMessage(context))
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.progressBar)
                .contentColorRes(android.R.color.white)
                .positiveText(getPositiveBtnText("Ok", context))
                .onPositive((dialog, which) -> {
                    if (context instanceof MovieDetails) {
                        ((MovieDetails) context).goToProfileFragment();
                    } else if (context instanceof SeriesDetailActivity) {
                        ((SeriesDetailActivity) context).goToProfileFragment();
                    } else if (context instanceof PaymentTypeActivity) {
                        ((PaymentTypeActivity) context).goToProfileFragment();
                    }
                })
                .negativeText(getNegativeBtnText("Cancel", context))
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .show();


    }

    /**
     * The only dialog here built on android.app.Dialog, using message_dialog_layout. Its texts
     * come straight from messageModel, and both buttons close it before calling
     * messageDialogCallback. The Dialog is returned so that the caller can close it later.
     */
    public Dialog showMessageDialog(Context context, Boolean isShowOkBtnOnly, Boolean isErrorMessage, DialogModel messageModel, MessageDialogCallback messageDialogCallback, boolean isCancelable) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.message_dialog_layout);
        TextView titleTv = dialog.findViewById(R.id.title_tv);
        TextView contentTv = dialog.findViewById(R.id.message_tv);
        Button okBtn = dialog.findViewById(R.id.ok_btn);
        Button cancelBtn = dialog.findViewById(R.id.cancel_btn);

        dialog.setCancelable(isCancelable);

        titleTv.setText(messageModel.title);
        contentTv.setText(messageModel.message);
        okBtn.setText(messageModel.okBtn);
        cancelBtn.setText(messageModel.cancelBtn);

        // isShowOkBtnOnly and isErrorMessage are boxed Booleans that are unboxed in these if
        // tests, so a null value throws NullPointerException.
        if (isShowOkBtnOnly) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        // A title of exactly "" hides the title view. messageModel.title must not be null, since
        // equals is called on it.
        if (messageModel.title.equals("")) {
            titleTv.setVisibility(View.GONE);
        }


        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            messageDialogCallback.onNegativeBtnClick();
        });

        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            messageDialogCallback.onPositiveBtnClick();
        });

        // Error messages only recolour the title to the progressBar colour; otherwise the layout's
        // colour is kept.
        if (isErrorMessage) {
            titleTv.setTextColor(ContextCompat.getColor(context, R.color.progressBar));
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        return dialog;
    }


    /**
     * MaterialDialog form of the error dialog, keyed by errorType. With a callback, both buttons
     * report to it. Without one, OK reopens the phone input for the phone-related types, which is
     * how showMptInputDialog loops back after a rejected number.
     */
    public void showMessageDialog(Context context, String errorType, String orderId, MessageDialogCallback callback, String serviceType) {

        new MaterialDialog.Builder(context)
                .title(getErrorMessageTitle(context, errorType))
                .content(ErrorMessageUtils.getErrorMessage(errorType, context))
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.progressBar)
                .contentColorRes(android.R.color.white)
                .positiveText(getPositiveBtnText(context.getString(R.string.OK), context))
                .negativeText(getNegativeBtnText(context.getString(R.string.CANCEL), context))
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    // A callback, when given, replaces the built-in handling of OK entirely.
                    if (callback != null) {
                        callback.onPositiveBtnClick();
                    } else {
                        // Four types share one action: close this dialog and reopen
                        // showMptInputDialog in "input_phone" mode with the same orderId and
                        // serviceType. For example, when checkPhoneNumber fails in
                        // showMptInputDialog, that method calls this one with "wg-p" and no
                        // callback, so OK brings the phone input back.
                        switch (errorType) {
                            case "wg-p":
                            case "Invalid MYTEL Phone Number!":
                            case "emptyPhone":
                            case "Invalid Phone Number!":
                                dialog.dismiss();
                                showMptInputDialog(context, "input_phone", orderId, null, null, null, serviceType);
                                break;
                            // Any other type gives OK no handler of its own here.
                            default:

                                break;
                        }
                    }


                })
                .onNegative((dialog, which) -> {
                    // Cancel notifies the callback, if there is one, before closing.
                    if (callback != null) {
                        callback.onNegativeBtnClick();
                    }

                    dialog.dismiss();
                }).show();
    }

    /**
     * Closes the dialog held in the dialog field if it is showing. Dialogs that are not stored in
     * that field are not affected.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        }
    }


    /**
     * Body text for each type. When isMMLanguage is true, each case picks the _mm resource, passed
     * through Rabbit.uni2zg on non-Unicode devices; otherwise it picks the English resource. Only
     * "smsCode" is requested in this class, for the empty-code toast.
     */
    private String getErrorMessageContents(Context context, String type) {
        String message = "";
        switch (type) {
            case "emptyPhone":

                if (new PreferencesHelper(context).isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        message = context.getString(R.string.invalid_phone_mm);
                    } else {
                        message = Rabbit.uni2zg(context.getString(R.string.invalid_phone_mm));
                    }
                } else {
                    message = context.getString(R.string.invalid_phone_eng);
                }
                break;
            case "smsCode":
                if (new PreferencesHelper(context).isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        message = context.getString(R.string.mpt_invalid_error_mm);
                    } else {
                        message = Rabbit.uni2zg(context.getString(R.string.mpt_invalid_error_mm));
                    }
                } else {
                    message = context.getString(R.string.mpt_invalid_error_eng);
                }
                break;
            case "network_error":
                if (new PreferencesHelper(context).isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        message = context.getString(R.string.network_error_mm_uni);
                    } else {
                        message = Rabbit.uni2zg(context.getString(R.string.network_error_mm_uni));
                    }
                } else {
                    message = context.getString(R.string.network_error_eng);
                }
                break;
            case "server_error":
                if (new PreferencesHelper(context).isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        message = context.getString(R.string.server_error_mm_uni);
                    } else {
                        message = Rabbit.uni2zg(context.getString(R.string.server_error_mm_uni));
                    }
                } else {
                    message = context.getString(R.string.server_error);
                }

                break;
            // Unlisted types return the literal "unknown type".
            default:
                message = "unknown type";
                break;

        }
        return message;
    }

    /**
     * Dialog titles keyed by the same types that are passed to ErrorMessageUtils.getErrorMessage.
     * showErrorDialog always asks for "network_error", while showMessageDialog and
     * showMyTelNoMessageDialog pass their errorType straight through.
     */
    private String getErrorMessageTitle(Context context, String type) {
        String message = "";
        switch (type) {
            case "emptyPhone":
                if (new PreferencesHelper(context).isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        message = context.getString(R.string.wrong_phone_title_mm);
                    } else {
                        message = Rabbit.uni2zg(context.getString(R.string.wrong_phone_title_mm));
                    }
                } else {
                    message = context.getString(R.string.wrong_phone_title_eng);
                }
                break;
            case "smsCode":
                if (new PreferencesHelper(context).isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        message = context.getString(R.string.sms_code_resend_title_mm);
                    } else {
                        message = Rabbit.uni2zg(context.getString(R.string.sms_code_resend_title_mm));
                    }
                } else {
                    message = context.getString(R.string.sms_code_recend_title_eng);
                }
                break;
            case "network_error":
            // The insufficient-balance sentence shares the warning title with "network_error".
            case "Insufficient balance, please top-up and try again":
                if (new PreferencesHelper(context).isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        message = context.getString(R.string.warning_mm);
                    } else {
                        message = Rabbit.uni2zg(context.getString(R.string.warning_mm));
                    }
                } else {
                    message = context.getString(R.string.warining);
                }
                break;
            // These phone-error cases use convertLanguage on warning_mm and warining instead of
            // the explicit MDetect branch. The resources are the same ones the "network_error"
            // case uses.
            case "wg-p":
            case "Invalid MYTEL Phone Number!":
                message = new MMConvertUtils(context).convertLanguage(context.getString(R.string.warning_mm), context.getString(R.string.warining));
                break;
            case "Invalid Phone Number!":
                message = new MMConvertUtils(context).convertLanguage(context.getString(R.string.warning_mm), context.getString(R.string.warining));

                break;
            case "delete_all_noti":

                message = new MMConvertUtils(context).convertLanguage(context.getString(R.string.WARNING_MM), context.getString(R.string.WARNING_ENG));

                break;
            // Unlisted types return the literal "unKnownType", which is then shown as the title.
            default:
                message = "unKnownType";
                break;

        }
        return message;
    }


    /**
     * Fixed network-error notice with a single button and no click handler of its own.
     */
    public void showNetWorkErrorDialog(Context context) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        String title = mmConvertUtils.convertLanguage(context.getString(R.string.WARNING_MM), context.getString(R.string.WARNING_ENG));
        String message = mmConvertUtils.convertLanguage(context.getString(R.string.network_error_mm_uni), context.getString(R.string.network_error_eng));
        String ok = mmConvertUtils.convertLanguage(context.getString(R.string.kg_pe_mm), "Ok");
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.progressBar)
                .contentColorRes(android.R.color.white)
                .positiveText(ok)
                .positiveColorRes(android.R.color.white)
                .show();
    }

    /**
     * Opens MaharBrowserActivity with the extra "type". The SMS dialogs pass "tnc" for the terms
     * link and "pc" for the policy link.
     */
    private void goToWebViewTerm(Context context, String tnc) {
        Intent intent = new Intent(context, MaharBrowserActivity.class);
        intent.putExtra("type", tnc);
        context.startActivity(intent);
    }

    /**
     * Two-mode dialog built on sms_confirm_dialog_layout. A type of "input_phone" collects a phone
     * number and sends it to the screen. Any other type collects an SMS code, with a prefix field,
     * a countdown and a resend button. The dialog is kept in the dialog field, so dismissDialog
     * and handleMptInputClick act on it until another method replaces it.
     */
    public void showMptInputDialog(Context context, String type, String orderId, PhoneNoSendModel precodeModel, String sms_code, Boolean isResend, String serviceType) {
        // With cancelable(false), back presses and outside taps do not close it. Only its buttons
        // or dismissDialog can.
        dialog = new MaterialDialog.Builder(context).contentColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .cancelable(false)
                .customView(R.layout.sms_confirm_dialog_layout, true).build();
        dialog.show();
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        TextInputLayout inputLayout = (TextInputLayout) dialog.findViewById(R.id.input_floating);
        EditText codeInput = (EditText) dialog.findViewById(R.id.sms_code_ed);
        Button sendBtn = (Button) dialog.findViewById(R.id.send_btn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        TextView titleTv = (TextView) dialog.findViewById(R.id.sms_code_title);
        EditText precode = (EditText) dialog.findViewById(R.id.per_code);
        Button reGenerate = (Button) dialog.findViewById(R.id.recend_btn);
        LinearLayout countLayout = (LinearLayout) dialog.findViewById(R.id.recent_view_group);
        TextView countTv = (TextView) dialog.findViewById(R.id.count_tv);
        TextView termTv = (TextView) dialog.findViewById(R.id.term_tv);
        TextView policyTv = (TextView) dialog.findViewById(R.id.policy_tv);
        // Both links open the in-app browser without closing this dialog.
        termTv.setOnClickListener(v -> {
            goToWebViewTerm(context, "tnc");
        });

        policyTv.setOnClickListener(v -> {

            goToWebViewTerm(context, "pc");

        });

        // Runs for 3 * 60 * 1000 = 180000 ms with a tick every 1000 ms, and is started right away
        // in both modes.
        CountDownTimer countTime = new CountDownTimer(3 * (60 * 1000), 1 * 1000) {
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as minutes and leftover seconds. For 125000 ms,
                // toMinutes gives 2 and toSeconds gives 125, and 125 - 120 = 5, so the text is "02
                // : 05".
                countTv.setText("" + String.format("%1$02d : %2$02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            // When the countdown ends, the resend button appears in place of the time.
            public void onFinish() {
                reGenerate.setVisibility(View.VISIBLE);
                countTv.setVisibility(View.GONE);
            }
        };
        countTime.start();
        // Cancelling on dismiss stops ticks and onFinish from touching the views of a dialog that
        // is gone, whichever button closed it.
        dialog.setOnDismissListener(d -> countTime.cancel());


        // type is compared with equals, so a null type throws here.
        if (type.equals("input_phone")) {
            titleTv.setText(getInputPhoneTitle(context));
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The field starts with the phone_no_prefix text, which the last saved number replaces
            // when there is one. The cursor then goes to the end so that typing continues after
            // the existing text.
            codeInput.setText(context.getString(R.string.phone_no_prefix));

            String phoneNo = preferencesHelper.getPhoneNumber();
            if (phoneNo != null && !phoneNo.equals("")) {
                codeInput.setText(preferencesHelper.getPhoneNumber());
            }
            codeInput.setSelection(codeInput.getText().length());

        } else {
            // In code mode, the countdown row is shown and a watcher enables or disables the send
            // button by the code length.
            titleTv.setText(getSmsTitle(context));
            inputLayout.setHint("Sms code");
            codeInput.setFocusable(true);

            reGenerate.setText(getResendBtnText(context));
            countLayout.setVisibility(View.VISIBLE);
            countTv.setVisibility(View.VISIBLE);

            codeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null) {
                        // Send is enabled only at exactly four characters. For example, "123" or
                        // "12345" disable it and switch it to the disabled background.
                        if (s.length() == 4) {
                            sendBtn.setEnabled(true);
                            sendBtn.setBackgroundResource(R.drawable.custome_ripple);
                        } else {
                            sendBtn.setEnabled(false);
                            sendBtn.setBackgroundResource(R.drawable.diable_btn);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // A precode from the server response fills the separate prefix field, which the send
            // handler reads back.
            if (precodeModel != null) {
                precode.setText(precodeModel.getPrecode());
            }
            // A code supplied by the caller is put into the field, which fires the watcher and
            // enables send if the code has four characters, and the countdown row is hidden.
            // Otherwise, only an explicit isResend of false makes the resend button active right
            // away; a null isResend leaves the layout as it is.
            if (sms_code != null) {
                codeInput.setText(sms_code);
                countLayout.setVisibility(View.GONE);

            } else if (isResend != null && !isResend) {
                reGenerate.setEnabled(true);
                countLayout.setBackgroundResource(R.drawable.custome_ripple);
                reGenerate.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                reGenerate.setText(new MMConvertUtils(context).convertLanguage(context.getString(R.string.resend_mm), context.getString(R.string.resend_code_en)));

            }
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            // Resend does nothing while offline. MovieDetails and SeriesDetailActivity close this
            // dialog and let the screen resend; the two method names differ in spelling.
            // PaymentTypeActivity keeps the dialog open, starts the countdown again, swaps the
            // resend button for the timer and regenerates the invoice.
            reGenerate.setOnClickListener(v -> {
                if (NetworkUtils.isConnected()) {
                    if (context instanceof MovieDetails) {
                        dialog.dismiss();
                        ((MovieDetails) context).resendPhoneNubmer(true, serviceType);
                    } else if (context instanceof SeriesDetailActivity) {
                        dialog.dismiss();
                        ((SeriesDetailActivity) context).resendPhoneNumber(true, serviceType);

                    } else if (context instanceof PaymentTypeActivity) {
                        // start() counts a fresh three minutes from this click.
                        countTime.start();
                        countLayout.setVisibility(View.VISIBLE);
                        reGenerate.setVisibility(View.GONE);
                        countTv.setVisibility(View.VISIBLE);
                        ((PaymentTypeActivity) context).reGenerateInvoiceNumber(true, serviceType);

                    }
                }
            });


        }
        sendBtn.setText(getSmsOkBtnText(context));
        cancelBtn.setText(getSmsCancelBtnText(context));
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });


        // In phone mode, send validates the number and forwards it. In code mode, it forwards the
        // code and leaves this dialog open for the screen to handle.
        sendBtn.setOnClickListener(v -> {
            if (type.equals("input_phone")) {
                String phone = codeInput.getText().toString().trim();
                // The number is stored before it is checked. After a rejection, the input that is
                // reopened through showMessageDialog uses the prefill above and shows the rejected
                // value again.
                preferencesHelper.setPhoneNumber(phone);
                // checkPhoneNumber requires 6 to 14 characters, numeric text (per isNumeric) and a
                // leading "09". For example, "0912345678" passes, while "9912345678" and "09123"
                // fail.
                if (checkPhoneNumber(phone)) {
                    dialog.dismiss();
                    if (context instanceof MovieDetails) {
                        ((MovieDetails) context).sendMptPhoneNoToServer(phone, serviceType);
                    } else if (context instanceof SeriesDetailActivity) {
                        ((SeriesDetailActivity) context).sendMptPhoneNoToServer(phone, serviceType);
                    } else if (context instanceof PaymentTypeActivity) {
                        ((PaymentTypeActivity) context).sendMptPhoneNoToServer(phone, serviceType);
                    }

                } else {
                    // The null callback makes OK on the error dialog reopen this phone input.
                    showMessageDialog(context, "wg-p", orderId, null, serviceType);
                }
                // Both outcomes end with this dialog closed.
                dialog.dismiss();
            } else {
                // The prefix is read even when it is empty. PaymentTypeActivity's call takes only
                // the code and serviceType, while the two detail screens also receive orderId and
                // the prefix.
                String precodeStr = precode.getText().toString().trim();
                String codeStr = codeInput.getText().toString().trim();
                if (!codeStr.isEmpty()) {
                    if (context instanceof MovieDetails) {

                        ((MovieDetails) context).sendConfirmCodeToServer(orderId, codeStr, precodeStr, serviceType);
                    } else if (context instanceof SeriesDetailActivity) {
                        ((SeriesDetailActivity) context).sendConfirmCodeToServer(orderId, codeStr, precodeStr, serviceType);

                    } else if (context instanceof PaymentTypeActivity) {
                        ((PaymentTypeActivity) context).sendConfirmCodeToServer(codeStr, serviceType);
                    }
                } else {
                    // An empty code shows the smsCode error text as a toast and keeps the dialog
                    // open.
                    ToastUtils.showShort(getErrorMessageContents(context, "smsCode"));
                }
            }
        });
    }


    /**
     * Resend click of the MPT code dialog, for MptInputClickListener: text is the serviceType,
     * timer/layout/button/textView the dialog's countdown, count layout, resend button and count
     * text.
     */
    public void handleMptInputClick(Context context, String serviceType, CountDownTimer countTime, LinearLayout countLayout, Button reGenerate, TextView countTv, View v) {
        // Acts on the dialog field, so it closes whichever of showMptInputDialog or
        // showMyTelInputDialog assigned that field last.
        if (NetworkUtils.isConnected()) {
            if (context instanceof MovieDetails) {
                dialog.dismiss();
                ((MovieDetails) context).resendPhoneNubmer(true, serviceType);
            } else if (context instanceof SeriesDetailActivity) {
                dialog.dismiss();
                ((SeriesDetailActivity) context).resendPhoneNumber(true, serviceType);
            } else if (context instanceof PaymentTypeActivity) {
                countTime.start();
                countLayout.setVisibility(View.VISIBLE);
                reGenerate.setVisibility(View.GONE);
                countTv.setVisibility(View.VISIBLE);
                ((PaymentTypeActivity) context).reGenerateInvoiceNumber(true, serviceType);
            }
        }
    }


    /**
     * Variant of showMptInputDialog for MyTelPaymentActivity. Here the countdown lasts five
     * minutes, the phone field starts with "09", the code must have six characters to enable send,
     * and the countdown row starts hidden in code mode. Only MyTelPaymentActivity receives phone
     * numbers, codes and resend requests.
     */
    public void showMyTelInputDialog(Context context, String type, String orderId, PhoneNoSendModel precodeModel, String sms_code, Boolean isResend, String serviceType) {
        dialog = new MaterialDialog.Builder(context).contentColor(Color.WHITE)
                .backgroundColorRes(R.color.cardview_dark_background)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .cancelable(false)
                .customView(R.layout.sms_confirm_dialog_layout, true).build();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);

        TextInputLayout inputLayout = (TextInputLayout) dialog.findViewById(R.id.input_floating);
        EditText codeInput = (EditText) dialog.findViewById(R.id.sms_code_ed);
        Button sendBtn = (Button) dialog.findViewById(R.id.send_btn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        TextView titleTv = (TextView) dialog.findViewById(R.id.sms_code_title);
        EditText precode = (EditText) dialog.findViewById(R.id.per_code);
        Button reGenerate = (Button) dialog.findViewById(R.id.recend_btn);
        LinearLayout countLayout = (LinearLayout) dialog.findViewById(R.id.recent_view_group);
        TextView countTv = (TextView) dialog.findViewById(R.id.count_tv);
        TextView termTv = (TextView) dialog.findViewById(R.id.term_tv);
        TextView policyTv = (TextView) dialog.findViewById(R.id.policy_tv);
        termTv.setOnClickListener(v -> {
            goToWebViewTerm(context, "tnc");
        });

        policyTv.setOnClickListener(v -> {

            goToWebViewTerm(context, "pc");

        });

        // Started only when a new code is requested
        CountDownTimer countTime = new CountDownTimer(5 * (60 * 1000), 1 * 1000) {
            // Uses the same minutes-and-seconds formatting as the three-minute timer; at 61000 ms
            // left, 1 minute and 61 - 60 = 1 second give "01 : 01".
            public void onTick(long millisUntilFinished) {
                countTv.setText("" + String.format("%1$02d : %2$02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            public void onFinish() {
                reGenerate.setVisibility(View.VISIBLE);
                countTv.setVisibility(View.GONE);
            }
        };
        // As in showMptInputDialog, dismissal cancels the countdown so it stops updating this
        // dialog's views.
        dialog.setOnDismissListener(d -> countTime.cancel());


        if (type.equals("input_phone")) {
            titleTv.setText(getMyTelInputPhoneTitle(context));
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The literal "09" is used here instead of the phone_no_prefix resource used by the
            // other dialog. The saved number replaces it when there is one.
            String format = "09";
            codeInput.setText(format);


            String phoneNo = preferencesHelper.getPhoneNumber();
            if (phoneNo != null && !phoneNo.equals("")) {
                codeInput.setText(preferencesHelper.getPhoneNumber());
            }
            codeInput.setSelection(codeInput.getText().length());


        } else {
            titleTv.setText(getSmsTitle(context));
            inputLayout.setHint("Sms code");
            codeInput.setFocusable(true);

            reGenerate.setText(getResendBtnText(context));
            // The countdown row starts hidden here. It appears only after a resend click starts
            // the timer.
            countLayout.setVisibility(View.GONE);
            countTv.setVisibility(View.GONE);

            codeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null) {
                        // Six characters, such as "123456", enable send; any other length disables
                        // it.
                        if (s.length() == 6) {
                            sendBtn.setEnabled(true);
                            sendBtn.setBackgroundResource(R.drawable.custome_ripple);
                        } else {
                            sendBtn.setEnabled(false);
                            sendBtn.setBackgroundResource(R.drawable.diable_btn);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            if (precodeModel != null) {
                precode.setText(precodeModel.getPrecode());
            }
            if (sms_code != null) {
                codeInput.setText(sms_code);
                countLayout.setVisibility(View.GONE);

            } else if (isResend != null && !isResend) {
                reGenerate.setEnabled(true);
                countLayout.setBackgroundResource(R.drawable.custome_ripple);
                reGenerate.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                reGenerate.setText(new MMConvertUtils(context).convertLanguage(context.getString(R.string.resend_mm), context.getString(R.string.resend_code_en)));

            }
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            // Resend works only on MyTelPaymentActivity and only while connected. It keeps the
            // dialog open and starts the five-minute countdown.
            reGenerate.setOnClickListener(v -> {
                if (NetworkUtils.isConnected()) {
                    if (context instanceof MyTelPaymentActivity) {
                        countTime.start();
                        countLayout.setVisibility(View.VISIBLE);
                        reGenerate.setVisibility(View.GONE);
                        countTv.setVisibility(View.VISIBLE);
                        ((MyTelPaymentActivity) context).reGenerateInvoiceNumber(true, serviceType);

                    }
                }
            });


        }
        sendBtn.setText(getSmsOkBtnText(context));
        // This runs after the watcher is attached, so send starts enabled in both modes even when
        // the code field holds fewer than six characters. The watcher takes over on the next text
        // change.
        sendBtn.setEnabled(true);
        cancelBtn.setText(getSmsCancelBtnText(context));
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });


        sendBtn.setOnClickListener(v -> {
            if (type.equals("input_phone")) {
                String phone = codeInput.getText().toString().trim();
                preferencesHelper.setPhoneNumber(phone);
                // Saved before validation, as in showMptInputDialog. An invalid number goes to
                // showMyTelNoMessageDialog with "Invalid MYTEL Phone Number!".
                if (checkMyTelPhoneNumber(phone)) {
                    dialog.dismiss();
                    if (context instanceof MyTelPaymentActivity) {
                        ((MyTelPaymentActivity) context).sendMyTelPhoneNoToServer(phone, serviceType);
                    }

                } else {
                    showMyTelNoMessageDialog(context, "Invalid MYTEL Phone Number!", orderId, null, serviceType);
                }
                dialog.dismiss();
            } else {
                // Unlike showMptInputDialog, code mode closes this dialog before the code goes to
                // MyTelPaymentActivity.
                String codeStr = codeInput.getText().toString().trim();
                if (!codeStr.isEmpty()) {
                    if (context instanceof MyTelPaymentActivity) {
                        dialog.dismiss();
                        ((MyTelPaymentActivity) context).sendConfirmCodeToServer(codeStr, serviceType);
                    }
                } else {
                    ToastUtils.showShort(getErrorMessageContents(context, "smsCode"));
                }
            }
        });
    }

    /**
     * Same rule as checkPhoneNumber: 6 to 14 characters, numeric per isNumeric, and starting with
     * "09". The length > 3 test runs before substring(0, 2), so very short input returns false
     * without reaching substring.
     */
    private boolean checkMyTelPhoneNumber(String phone) {
        return !phone.isEmpty() && phone.length() > 3 && isNumeric(phone) && phone.substring(0, 2).equals("09") && phone.length() <= 14 && phone.length() >= 6;
    }

    /**
     * Like showMessageDialog, but with a narrower list of types. Without a callback, only "wg-p",
     * "Invalid MYTEL Phone Number!", "emptyPhone" and "Invalid Phone Number!" reopen a phone
     * input, and the one they reopen is showMyTelInputDialog. Any other type does nothing more.
     */
    private void showMyTelNoMessageDialog(Context context, String errorType, String orderId, MessageDialogCallback callback, String serviceType) {
        new MaterialDialog.Builder(context)
                .title(getErrorMessageTitle(context, errorType))
                .content(ErrorMessageUtils.getErrorMessage(errorType, context))
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.progressBar)
                .contentColorRes(android.R.color.white)
                .positiveText(getPositiveBtnText(context.getString(R.string.OK), context))
                .negativeText(getNegativeBtnText(context.getString(R.string.CANCEL), context))
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    if (callback != null) {
                        callback.onPositiveBtnClick();
                    } else {
                        switch (errorType) {
                            case "wg-p":
                            case "Invalid MYTEL Phone Number!":
                            case "emptyPhone":
                            case "Invalid Phone Number!":
                                dialog.dismiss();
                                showMyTelInputDialog(context, "input_phone", orderId, null, null, null, serviceType);
                                break;
                            default:
                                break;
                        }
                    }


                })
                .onNegative((dialog, which) -> {
                    if (callback != null) {
                        callback.onNegativeBtnClick();
                    }

                    dialog.dismiss();
                }).show();
    }

    /**
     * Resend label. It is the literal "Resend" unless isMMLanguage is true; in that case
     * getCodeAgain is used, passed through Rabbit.uni2zg when MDetect reports a non-Unicode
     * device.
     */
    private String getResendBtnText(Context context) {
        String text = "Resend";
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                text = context.getString(R.string.getCodeAgain);
            } else {
                text = Rabbit.uni2zg(context.getString(R.string.getCodeAgain));
            }
        } else {
            text = "Resend";
        }
        return text;
    }

    /**
     * Phone rule for showMptInputDialog, evaluated left to right with &&. isEmpty and length > 3
     * come before substring(0, 2), so inputs such as "0" or "09" return false without reaching it.
     */
    private boolean checkPhoneNumber(String phone) {
        return !phone.isEmpty() && phone.length() > 3 && isNumeric(phone) && phone.substring(0, 2).equals("09") && phone.length() <= 14 && phone.length() >= 6;
    }

    /**
     * Accepts an optional leading minus, digits and an optional decimal part, so "0912" and "12.5"
     * match while "09 12" does not.
     */
    private static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

    /**
     * Phone title for showMyTelInputDialog, from the input_mytel_phone_title pair and chosen by
     * the same language rule as getResendBtnText. The initial "Enter mobile no" is always
     * overwritten.
     */
    private String getMyTelInputPhoneTitle(Context context) {
        String text = "Enter mobile no";
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                text = context.getString(R.string.input_mytel_phone_title_mm);
            } else {
                text = Rabbit.uni2zg(context.getString(R.string.input_mytel_phone_title_mm));
            }
        } else {
            text = context.getString(R.string.input_mytel_phone_title_en);
        }
        return text;
    }


    /**
     * Phone title for showMptInputDialog, from the input_phone_title pair and chosen by the same
     * language rule.
     */
    private String getInputPhoneTitle(Context context) {
        String text = "Enter mobile no";
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                text = context.getString(R.string.input_phone_title_mm);
            } else {
                text = Rabbit.uni2zg(context.getString(R.string.input_phone_title_mm));
            }
        } else {
            text = context.getString(R.string.input_phone_title_eng);
        }
        return text;
    }

    /**
     * Code-mode title shared by both SMS dialogs, from the sms_code_title pair.
     */
    private static String getSmsTitle(Context context) {
        String text = "Enter OTP code";
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                text = context.getString(R.string.sms_code_title_mm);
            } else {
                text = Rabbit.uni2zg(context.getString(R.string.sms_code_title_mm));
            }
        } else {
            text = context.getString(R.string.sms_code_title_eng);
        }
        return text;
    }

    /**
     * Send button label of the SMS dialogs, from send_mm or send_eng.
     */
    private String getSmsOkBtnText(Context context) {
        String text = "Send";
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                text = context.getString(R.string.send_mm);
            } else {
                text = Rabbit.uni2zg(context.getString(R.string.send_mm));
            }
        } else {
            text = context.getString(R.string.send_eng);
        }
        return text;
    }

    /**
     * Cancel button label of the SMS dialogs, from no_send_mm or no_send_eng.
     */
    private String getSmsCancelBtnText(Context context) {
        String text = "Close";
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                text = context.getString(R.string.no_send_mm);
            } else {
                text = Rabbit.uni2zg(context.getString(R.string.no_send_mm));
            }
        } else {
            text = context.getString(R.string.no_send_eng);
        }
        return text;
    }

    /**
     * Body of showNetworkChangeDialog. The English side is network_setting_error_msg_eng, not a
     * second NETWORK_CHANGE resource.
     */
    private String getNetworkChangeMessage(Context context) {
        String message = "";
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                message = context.getString(R.string.NETWORK_CHANGE_MESSAGE_MM);
            } else {
                message = Rabbit.uni2zg(context.getString(R.string.NETWORK_CHANGE_MESSAGE_MM));
            }
        } else {
            message = context.getString(R.string.network_setting_error_msg_eng);
        }
        return message;
    }

    /**
     * Warning title used by showInsuffcientDialog and showNetworkChangeDialog.
     */
    private String getInsuffcientTitle(Context context) {
        String message = "";
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                message = context.getString(R.string.WARNING_MM);
            } else {
                message = Rabbit.uni2zg(context.getString(R.string.WARNING_MM));
            }
        } else {
            message = context.getString(R.string.WARNING_ENG);
        }

        return message;
    }

    /**
     * Chooses among four texts: memory_less for isDownload true and meory_less_mm_play or
     * memory_less_eng_play for false. Each is taken in its _mm form (converted on non-Unicode
     * devices) or its English form.
     */
    private String getInsuffcientMessage(Context context, boolean isDownload) {
        String message = "";
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                if (isDownload) {
                    message = context.getString(R.string.memory_less_mm);
                } else {
                    message = context.getString(R.string.meory_less_mm_play);
                }
            } else {
                if (isDownload) {

                    message = Rabbit.uni2zg(context.getString(R.string.memory_less_mm));

                } else {
                    message = Rabbit.uni2zg(context.getString(R.string.meory_less_mm_play));
                }
            }
        } else {
            if (isDownload) {
                message = context.getString(R.string.memory_less_eng);
            } else {
                message = context.getString(R.string.memory_less_eng_play);
            }
        }

        return message;
    }

    /**
     * Builds a cost sentence around price. The English form puts one space on each side, so price
     * "500" gives COST_MESSAGE_ENG + " 500 " + COST_ENG. The _mm form joins the three parts with
     * no spaces and converts the whole joined string on non-Unicode devices.
     */
    public String getMessage(Context context, String price) {
        String message = "";
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                message = context.getString(R.string.COST_TITLE_MM_UNI) + price + context.getString(R.string.COST_MM_UNI);
            } else {
                message = Rabbit.uni2zg(context.getString(R.string.COST_TITLE_MM_UNI) + price + context.getString(R.string.COST_MM_UNI));
            }
        } else {
            message = context.getString(R.string.COST_MESSAGE_ENG) + " " + price + " " + context.getString(R.string.COST_ENG);
        }


        return message;
    }

    /**
     * Changes data only in isMMLanguage mode, where exactly "Ok" becomes OK_MM and any other input
     * becomes CLOSE_MM. Outside that mode data is returned unchanged, so the caller's own text is
     * used.
     */
    public String getPositiveBtnText(String data, Context context) {
        if (new PreferencesHelper(context).isMMLanguage()) {
            if (MDetect.INSTANCE.isUnicode()) {
                if (data.equals("Ok")) {
                    data = context.getString(R.string.OK_MM);
                } else {
                    data = context.getString(R.string.CLOSE_MM);
                }
            } else {
                if (data.equals("Ok")) {
                    data = Rabbit.uni2zg(context.getString(R.string.OK_MM));
                } else {
                    data = Rabbit.uni2zg(context.getString(R.string.CLOSE_MM));
                }

            }
        }
        return data;
    }

    /**
     * Same rule as getPositiveBtnText, for negative labels: in isMMLanguage mode, "Cancel" becomes
     * CANCEL_MM and anything else becomes CLOSE_MM.
     */
    private String getNegativeBtnText(String data, Context context) {

        if (new PreferencesHelper(context).isMMLanguage()) {

            if (MDetect.INSTANCE.isUnicode()) {
                if (data.equals("Cancel")) {
                    data = context.getString(R.string.CANCEL_MM);
                } else {
                    data = context.getString(R.string.CLOSE_MM);
                }
            } else {
                if (data.equals("Cancel")) {
                    data = Rabbit.uni2zg(context.getString(R.string.CANCEL_MM));
                } else {
                    data = Rabbit.uni2zg(context.getString(R.string.CLOSE_MM));
                }

            }
        }
        return data;
    }

    /**
     * Title for an error key, returned by overwriting data with the resolved text. server_error
     * gives server_error_en in every branch, and timeout_error uses unknown_error_title_mm in
     * isMMLanguage mode. An unlisted key returns the empty string.
     */
    public String getErrorDialogTitle(String data, Context context) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        switch (data) {
            case "server_error":
                if (preferencesHelper.isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        data = context.getString(R.string.server_error_en);
                    } else {
                        data = context.getString(R.string.server_error_en);
                    }
                } else {
                    data = context.getString(R.string.server_error_en);
                }
                break;
            case "network_error":
                if (preferencesHelper.isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        data = context.getString(R.string.WARNING_MM);
                    } else {
                        data = Rabbit.uni2zg(context.getString(R.string.WARNING_MM));
                    }
                } else {
                    data = context.getString(R.string.WARNING_ENG);
                }
                break;
            case "unknown_error":
                if (preferencesHelper.isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        data = context.getString(R.string.unknwon_error_title_eng);
                    } else {
                        data = Rabbit.uni2zg(context.getString(R.string.unknwon_error_title_eng));
                    }
                } else {
                    data = context.getString(R.string.unknwon_error_title_eng);
                }
                break;
            case "timeout_error":
                if (preferencesHelper.isMMLanguage()) {
                    if (MDetect.INSTANCE.isUnicode()) {
                        data = context.getString(R.string.unknown_error_title_mm);
                    } else {
                        data = Rabbit.uni2zg(context.getString(R.string.unknown_error_title_mm));
                    }
                } else {
                    data = context.getString(R.string.unknwon_error_title_eng);
                }
                break;

            case "delete_all_noti":
                data = new MMConvertUtils(context).convertLanguage(context.getString(R.string.WARNING_MM), context.getString(R.string.WARNING_ENG));
                break;
            default:
                data = "";
        }

        return data;
    }

    /**
     * Asks for confirmation before streaming and dispatches the choice to the current screen.
     */
    public void firstStreammingMessage(Context context, String streamingLink) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        String warnigStr = mmConvertUtils.convertLanguage(context.getString(R.string.streaming_wifi_mm), context.getString(R.string.streaming_wifi_en));

        userData = Hawk.get("user");
        String firstStreammingMessage;
        // The streamming_msg pair is shown only when all of these hold: getOperator() is 1, the
        // connection is not Wi-Fi, the user type is not "Night Pack User" and the subscription is
        // not "Yes". Every other case gets the streaming_wifi pair. userData.get(0) and its
        // getters are read here, so a stored user with a non-null type and subscription is
        // required.
        if (new PreferencesHelper(context).getOperator() == 1 && NetworkUtil.wifiOrCellular(context) != NetworkUtil.TYPE_WIFI && !userData.get(0).getUserType().equals("Night Pack User") && !userData.get(0).getSubscribeActive().equals("Yes")) {
            firstStreammingMessage = mmConvertUtils.convertLanguage(context.getString(R.string.streamming_msg_mm), context.getString(R.string.streamming_msg_en));
        } else {
            firstStreammingMessage = warnigStr;
        }
        new MaterialDialog.Builder(context)
                .content(firstStreammingMessage)
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.colorAccent)
                .contentColorRes(android.R.color.white)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.watch_mm), context.getString(R.string.watch)))
                .negativeText(mmConvertUtils.convertLanguage(context.getString(R.string.close_mm), context.getString(R.string.no)))
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    // Watch dispatches to the matching screen. A null streamingLink runs that
                    // screen's free-user streaming process, and any other link is played through
                    // its playStreaming. Unlisted screens get nothing, and no branch here
                    // dismisses the dialog.
                    if (context instanceof MovieDetails) {
                        if (streamingLink == null) {
                            ((MovieDetails) context).streammingFreeUserProcess();
                        } else {
                            ((MovieDetails) context).playStreaming(streamingLink);
                        }
                    } else if (context instanceof UrlPlayerActivity) {
                        if (streamingLink == null) {
                            ((UrlPlayerActivity) context).streammingFreeUserProcess();
                        } else {
                            ((UrlPlayerActivity) context).playStreaming(streamingLink);
                        }
                    } else if (context instanceof SeriesDetailActivity) {
                        if (streamingLink == null) {
                            ((SeriesDetailActivity) context).streammingFreeUserProcess();
                        } else {
                            ((SeriesDetailActivity) context).playStreaming(streamingLink);
                        }
                    } else if (context instanceof PaymentTypeActivity) {
                        if (streamingLink == null) {
                            ((PaymentTypeActivity) context).streamingFreeUserProcess();
                        } else {
                            ((PaymentTypeActivity) context).playStreaming(streamingLink);
                        }
                    } else if (context instanceof FortumoPaymentTypeActivity) {
                        if (streamingLink == null) {
                            ((FortumoPaymentTypeActivity) context).streamingFreeUserProcess();
                        } else {
                            ((FortumoPaymentTypeActivity) context).playStreaming(streamingLink);
                        }

                    }
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }


    /**
     * Confirms a download and starts it on the current screen. data 0 calls
     * downloadFreeMoviesProcess (or downloadBeanCall on FortumoPaymentTypeActivity), and data 1
     * calls downloadBeanCall with result's download_link and expireDate. Any other data value does
     * nothing on confirm.
     */
    public void firstShowDownloadMessage(Context context, int data, CheckDownloadRequestModel result, String path, String title) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        // "Download on Wi-Fi only" (Profile) refuses a download on mobile data.
        if (Hawk.get("download_wifi", false) && NetworkUtil.wifiOrCellular(context) == NetworkUtil.TYPE_MOBILE) {
            showOnlyMessageDialogWithOneBtn(context, context.getString(R.string.download_wifi_mm), context.getString(R.string.download_wifi_en), () -> {
            });
            return;
        }
        String warningWifi = mmConvertUtils.convertLanguage(context.getString(R.string.donwnload_wifi_mm), context.getString(R.string.donwnload_wifi_en));
        userData = Hawk.get("user");
        String downloadWaring;
        // After the Wi-Fi-only check, the donwnload_wifi pair is shown on Wi-Fi, for a "Night Pack
        // User" or for an active subscription ("Yes"). Otherwise the download_request pair is
        // shown. userData.get(0) must exist.
        if (NetworkUtil.wifiOrCellular(context) == NetworkUtil.TYPE_WIFI || userData.get(0).getUserType().equals("Night Pack User") || userData.get(0).getSubscribeActive().equals("Yes")) {
            downloadWaring = warningWifi;
        } else {
            downloadWaring = mmConvertUtils.convertLanguage(context.getString(R.string.download_request_mm), context.getString(R.string.download_request_eng));
        }
        new MaterialDialog.Builder(context)
                .content(downloadWaring)
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.colorAccent)
                .contentColorRes(android.R.color.white)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.down_mm), context.getString(R.string.yes)))
                .negativeText(mmConvertUtils.convertLanguage(context.getString(R.string.close_mm), context.getString(R.string.no)))
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    switch (data) {
                        // These are separate if statements rather than else-if chains, so every
                        // class check runs; a context matches more than one of them only if one of
                        // those classes extends another.
                        case 0:
                            if (context instanceof MovieDetails) {
                                ((MovieDetails) context).downloadFreeMoviesProcess();
                            } else if (context instanceof PaymentTypeActivity) {
                                ((PaymentTypeActivity) context).downloadFreeMoviesProcess();
                            }
                            if (context instanceof SeriesDetailActivity) {
                                ((SeriesDetailActivity) context).downloadFreeMoviesProcess();
                            }
                            if (context instanceof OoredooPaymentTypeActivity) {
                                ((OoredooPaymentTypeActivity) context).downloadFreeMoviesProcess();
                            }
                            if (context instanceof TelenorPaymentActivity) {
                                ((TelenorPaymentActivity) context).downloadFreeMoviesProcess();
                            }
                            if (context instanceof KBZPaymentActivity) {
                                ((KBZPaymentActivity) context).downloadFreeMoviesProcess();
                            }
                            // FortumoPaymentTypeActivity takes the downloadBeanCall path even for
                            // data 0, so result must be non-null there.
                            if (context instanceof FortumoPaymentTypeActivity) {
                                ((FortumoPaymentTypeActivity) context).downloadBeanCall(result.download_link, path, title, result.expireDate, true);
                            }

                            break;
                        case 1:
                            if (context instanceof MovieDetails) {
                                // Only MovieDetails checks result for null; the other screens read
                                // result.download_link directly.
                                if (result != null) {
                                    ((MovieDetails) context).downloadBeanCall(result.download_link, path, title, result.expireDate, true);
                                }
                            } else if (context instanceof SeriesDetailActivity) {
                                ((SeriesDetailActivity) context).downloadBeanCall(result.download_link, path, title, result.expireDate, true);
                            } else if (context instanceof PaymentTypeActivity) {
                                ((PaymentTypeActivity) context).downloadBeanCall(result.download_link, path, title, result.expireDate, true);
                            }

                            if (context instanceof OoredooPaymentTypeActivity) {
                                ((OoredooPaymentTypeActivity) context).downloadBeanCall(result.download_link, path, title, result.expireDate, true);
                            }

                            if (context instanceof TelenorPaymentActivity) {
                                ((TelenorPaymentActivity) context).downloadBeanCall(result.download_link, path, title, result.expireDate, true);
                            }

                            if (context instanceof KBZPaymentActivity) {
                                ((KBZPaymentActivity) context).downloadBeanCall(result.download_link, path, title, result.expireDate, true);
                            }
                            if (context instanceof FortumoPaymentTypeActivity) {
                                ((FortumoPaymentTypeActivity) context).downloadBeanCall(result.download_link, path, title, result.expireDate, true);
                            }
                            break;
                    }
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Makes the same warning choice as firstShowDownloadMessage, but for a PaymentDiallog. The
     * Context comes from paymentDiallog.getContext() and there is no Wi-Fi-only check. Confirm
     * handles only data 1, by calling paymentDiallog.downloadBeanCall.
     */
    public void showDownloadMessagePayWithDinger(PaymentDiallog paymentDiallog, int data, CheckDownloadRequestModel result, String path, String title) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(paymentDiallog.getContext());
        String warningWifi = mmConvertUtils.convertLanguage(paymentDiallog.getContext().getString(R.string.donwnload_wifi_mm), paymentDiallog.getContext().getString(R.string.donwnload_wifi_en));
        userData = Hawk.get("user");
        String downloadWaring;
        if (NetworkUtil.wifiOrCellular(paymentDiallog.getContext()) == NetworkUtil.TYPE_WIFI || userData.get(0).getUserType().equals("Night Pack User") || userData.get(0).getSubscribeActive().equals("Yes")) {
            downloadWaring = warningWifi;
        } else {
            downloadWaring = mmConvertUtils.convertLanguage(paymentDiallog.getContext().getString(R.string.download_request_mm), paymentDiallog.getContext().getString(R.string.download_request_eng));
        }
        new MaterialDialog.Builder(paymentDiallog.getContext())
                .content(downloadWaring)
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.colorAccent)
                .contentColorRes(android.R.color.white)
                .positiveText(mmConvertUtils.convertLanguage(paymentDiallog.getContext().getString(R.string.down_mm), paymentDiallog.getContext().getString(R.string.yes)))
                .negativeText(mmConvertUtils.convertLanguage(paymentDiallog.getContext().getString(R.string.close_mm), paymentDiallog.getContext().getString(R.string.no)))
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    switch (data) {
                        case 1:
                            paymentDiallog.downloadBeanCall(result.download_link, path, title, result.expireDate, true);
                            break;
                    }
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Offers the camera or the gallery as the photo source for a ProfileFragment.
     */
    public void showPhotoChooseDialog(Fragment fragment) {
        MaterialDialog photoChooseDialog = new MaterialDialog.Builder(fragment.requireContext()).customView(R.layout.photo_choose_layout, false).show();
        ViewGroup takePhotoView = (ViewGroup) photoChooseDialog.findViewById(R.id.open_camera);
        ViewGroup choosePhotoView = (ViewGroup) photoChooseDialog.findViewById(R.id.choose_photo);
        RxPermissions rxPermissions = new RxPermissions(fragment.requireActivity());


        // The camera needs the CAMERA permission, requested through RxPermissions. The dialog is
        // dismissed right after the request is made, without waiting for the answer. openCamera
        // runs only if the permission is granted; otherwise a toast asks for camera access.
        takePhotoView.setOnClickListener(v -> {
            if (fragment instanceof ProfileFragment) {
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                ((ProfileFragment) fragment).openCamera();
                            } else {
                                ToastUtils.showShort("Please give access to camera");
                            }
                        });
            }
            photoChooseDialog.dismiss();
        });
        // The gallery choice has no permission check here.
        choosePhotoView.setOnClickListener(v -> {
            if (fragment instanceof ProfileFragment) {
                ((ProfileFragment) fragment).choosePic();
            }
            photoChooseDialog.dismiss();
        });
    }

    /**
     * Returns an indeterminate, non-cancelable loading dialog that is built but not shown. The
     * caller must call show() and later dismiss it.
     */
    public MaterialDialog showProgressLoading(Context context, String message) {
        return new MaterialDialog.Builder(context)
                .title("Loading")
                .content(message)
                .progress(true, 0)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.dialog_title_color)
                .contentColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .cancelable(false)
                .build();
    }

    /**
     * Builds, without showing, the buttonless, non-cancelable dialog that showLoadingDialog uses
     * during the token refresh.
     */
    private MaterialDialog showLogoutLoading(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.dialog_title_color)
                .contentColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .cancelable(false)
                .build();
    }

    /**
     * Offers to rent an expired download again. Rent asks the DownloadListFragment to
     * deleteExpireAndRentAgain with the same position and mission.
     */
    public void showRentAginDailog(Context context, Fragment fragment, int position, CustomMission customMission) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        new MaterialDialog.Builder(context)
                .content(mmConvertUtils.convertLanguage(context.getString(R.string.rent_again_message_my), context.getString(R.string.rent_again_message_en)))
                .positiveFocus(true)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.colorAccent)
                .contentColorRes(android.R.color.white)
                .positiveText(mmConvertUtils.convertLanguage(context.getString(R.string.rent_mm), context.getString(R.string.rent_en)))
                .negativeText(mmConvertUtils.convertLanguage(context.getString(R.string.close_mm), context.getString(R.string.CANCEL)))
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .onPositive((dialog, which) -> {
                    if (fragment instanceof DownloadListFragment) {
                        ((DownloadListFragment) fragment).deleteExpireAndRentAgain(position, customMission);
                    }
                    dialog.dismiss();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Opens UrlPlayerActivity with the link and title as the extras "movie_path" and
     * "movie_title". A TelenorPaymentActivity is finished first, so it is not left under the
     * player.
     */
    public void playStreaming(String link, Context context, String title) {
        Intent intent = new Intent(context, UrlPlayerActivity.class);
        intent.putExtra("movie_path", link);
        intent.putExtra("movie_title", title);
        if (context instanceof TelenorPaymentActivity) {
            ((TelenorPaymentActivity) context).finish();
        }
        context.startActivity(intent);
    }

    /**
     * Permission-needed notice with ErrorMessageUtils text. OK opens permission settings through
     * the screen when the context is MovieDetails, SeriesDetailActivity or PaymentTypeActivity.
     * Only for other contexts is the clickHanlder h used, and a null h leaves OK with nothing to
     * do but close.
     */
    public void showPermissionNeed(String message, Context context, VersionUpdateDialogFragment.clickHanlder h) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        new MaterialDialog.Builder(context)
                .title(mmConvertUtils.convertLanguage(context.getString(R.string.WARNING_MM), context.getString(R.string.WARNING_ENG)))
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.expire_color)
                .contentColorRes(android.R.color.white)
                .content(ErrorMessageUtils.getErrorMessage(message, context))
                .positiveText((mmConvertUtils.convertLanguage(context.getString(R.string.do_mm), context.getString(R.string.ok))))
                .negativeColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    if (context instanceof MovieDetails) {
                        ((MovieDetails) context).openPermissionSetting();
                    } else if (context instanceof SeriesDetailActivity) {
                        ((SeriesDetailActivity) context).openPermissionSetting();
                    } else if (context instanceof PaymentTypeActivity) {
                        ((PaymentTypeActivity) context).openPermissionSetting();
                    } else if (h != null) {
                        h.openSetting();
                    }

                    dialog.dismiss();
                }).show();
    }

    /**
     * One-button warning built from a caller text pair and returned already shown. c is called
     * before dismiss and must not be null, so pass an empty lambda, as firstShowDownloadMessage
     * does, when no action is needed.
     */
    public MaterialDialog showOnlyMessageDialogWithOneBtn(Context context, String message, String messageEn, click c) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);

        return new MaterialDialog.Builder(context)
                .title(mmConvertUtils.convertLanguage(context.getString(R.string.WARNING_MM), context.getString(R.string.WARNING_ENG)))
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.expire_color)
                .contentColorRes(android.R.color.white)
                .content(mmConvertUtils.convertLanguage(message, messageEn))
                .positiveText((mmConvertUtils.convertLanguage(context.getString(R.string.CLOSE_MM), context.getString(R.string.CLOSE))))
                .positiveColorRes(android.R.color.white)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    c.onPositiveClick();

                    dialog.dismiss();
                }).show();
    }

    /**
     * Single-method listener for showOnlyMessageDialogWithOneBtn.
     */
    public interface click {
        void onPositiveClick();
    }

    /**
     * Builds, without showing, a non-cancelable message dialog from a MessageObject. The title is
     * set only when titleEn and titleMm are both non-empty. The body always uses the message pair,
     * and the OK label comes from ErrorMessageUtils.getOkbtnText with an empty key.
     */
    public MaterialDialog createMaterialDialog(Context context, MessageObject messageObject) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (!messageObject.getTitleEn().equals("") && !messageObject.getTitleMm().equals("")) {
            builder.title(mmConvertUtils.convertLanguage(messageObject.getTitleMm(), messageObject.getTitleEn()))
                    .titleColorRes(R.color.dialog_title_color);
        }

        builder.content(mmConvertUtils.convertLanguage(messageObject.getMessageMm(), messageObject.getMessageEn()))
                .backgroundColorRes(R.color.cardview_dark_background)
                .contentColorRes(android.R.color.white)
                .positiveText(ErrorMessageUtils.getOkbtnText("", context))
                .positiveColorRes(android.R.color.white)
                .cancelable(false);
        MaterialDialog materialDialog = builder.build();

        return materialDialog;
    }

    /**
     * Two-button callback for FirstTimeMessage, NetworkWarningMessage and WarningMessage.
     * FirstTimeMessage only ever calls okBtnPressed.
     */
    public interface DialogCallback {
        void okBtnPressed();

        void cancelBtnPressed();
    }

    /**
     * Result of showInputDialog. inputDialogDone receives the trimmed, non-empty text, and
     * cancelInputDialog is called on cancel.
     */
    public interface inputDialogCallback {
        void inputDialogDone(String code);

        void cancelInputDialog();

    }

    /**
     * Used by showWatchListDelete, both showMessageDialog forms and showMyTelNoMessageDialog.
     * showWatchListDelete never calls onNegativeBtnClick.
     */
    public interface MessageDialogCallback {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }



    /**
     * Quality picker. It builds one radio button per quality from videoQualityStr, pre-checks one
     * according to the saved preference, and on submit returns the chosen label to
     * videoDialogCallback.
     */
    public void showVideoQualityDialog(Context context, String videoQualityStr, VideoDialogCallback videoDialogCallback) {
        Log.d("mylog", "showvideo qty");
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.video_quality_dialog, false)
                .cancelable(true)
                .show();
        // requireNonNull throws if the shown dialog has no window. Otherwise, the fade_in_center
        // animation is applied to that window.
        Objects.requireNonNull(materialDialog.getWindow()).setWindowAnimations(R.anim.fade_in_center);
        RadioGroup rgVideoQuality = (RadioGroup) materialDialog.findViewById(R.id.rgVideoQuality);
        Button btnSubmit = (Button) materialDialog.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) materialDialog.findViewById(R.id.btnCancel);
        // Must be set before createVideoQualityItem, because createItem reads this field to decide
        // which button to check.
        preferencesHelper = new PreferencesHelper(context);
        createVideoQualityItem(context, rgVideoQuality, videoQualityStr);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses findViewById with the checked id. When nothing is checked,
                // getCheckedRadioButtonId returns -1 and selectedRb is null, so no callback runs,
                // but the dialog still closes.
                int selectedId = rgVideoQuality.getCheckedRadioButtonId();
                RadioButton selectedRb = rgVideoQuality.findViewById(selectedId);

                // For a string without "Resolution" (a case-sensitive test), the choice is saved
                // as the chosen quality and the auto setting is cleared. For a string that
                // contains it, the choice is only reported, not saved.
                if (!videoQualityStr.contains("Resolution")) {
                    if (selectedRb != null) {
                        if (selectedRb.getText() != null) {
                            preferencesHelper.setChosenVideoQuality(selectedRb.getText().toString());
                        }
                        preferencesHelper.clearAutoQuality();
                    }
                }
                if (selectedRb != null) {
                    videoDialogCallback.onBtnClick(selectedRb.getText().toString());
                }
                materialDialog.dismiss();

            }
        });
    }


    /**
     * Turns the quality description into display entries. Input containing "RESOLUTION=" is parsed
     * as stream resolutions behind an Auto entry, other input is split on commas, and an empty
     * string gets three defaults.
     */
    private List<VideoQuality> setVideoQualityList(String videoQualityStr) {
        List<VideoQuality> videoQualityList = new ArrayList<>();

        if (videoQualityStr.contains("RESOLUTION=")) {
            // Matches "RESOLUTION=" followed by a width and a height of 3 or 4 digits each, for
            // example "RESOLUTION=1280x720".
            Regex resolutionRegex = new Regex("RESOLUTION=[0-9]{3,4}x[0-9]{3,4}");
            Sequence<MatchResult> matchResults = resolutionRegex.findAll(videoQualityStr, 0);

            // Auto always comes first, with index 1. Each match then adds a label by its size:
            // 426x240 gives 240p, 640x360 or 320x180 gives 360p, 854x480 or 480x270 gives 480p,
            // 1280x720 or 720x480 gives 720p, and 1920x1080 gives 1080p. Any other size adds
            // nothing. For example, "RESOLUTION=854x480 … RESOLUTION=1920x1080" gives Auto, 480p
            // and 1080p.
            vQIndex = 1;
            videoQualityList.add(new VideoQuality(vQIndex, "Auto", "Auto"));

            // Iterator.forEachRemaining with java.util.function.Consumer exists only from API 24
            // (N). Older devices use the explicit loop below, which applies the same mapping.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                matchResults.iterator().forEachRemaining(new Consumer<MatchResult>() {
                    @Override
                    public void accept(MatchResult matchResult) {
                        Timber.d("StreammingQuality:::" + matchResult.getValue());

                        if (matchResult.getValue().contains("426x240")) {
                            vQIndex++;
                            videoQualityList.add(new VideoQuality(vQIndex, "240p", "240p"));

                        } else if (matchResult.getValue().contains("640x360") || (matchResult.getValue().contains("320x180"))) {
                            vQIndex++;
                            videoQualityList.add(new VideoQuality(vQIndex++, "360p", "360p"));

                        } else if (matchResult.getValue().contains("854x480") || (matchResult.getValue().contains("480x270"))) {
                            vQIndex++;
                            videoQualityList.add(new VideoQuality(vQIndex, "480p", "480p"));

                        } else if (matchResult.getValue().contains("1280x720") || (matchResult.getValue().contains("720x480"))) {
                            vQIndex++;

                            videoQualityList.add(new VideoQuality(vQIndex, "720p", "720p"));

                        } else if (matchResult.getValue().contains("1920x1080")) {
                            vQIndex++;
                            // A 1080p stream also sets the shared Global containHD flag to true.
                            Global.INSTANCE.setContainHD(true);
                            videoQualityList.add(new VideoQuality(vQIndex, "1080p", "1080p"));

                        }
                    }
                });
            } else {
                Iterator<MatchResult> iterator = matchResults.iterator();
                while (iterator.hasNext()) {
                    MatchResult item = iterator.next();
                    if (item.getValue().contains("426x240")) {
                        vQIndex++;
                        videoQualityList.add(new VideoQuality(vQIndex, "240p", "240p"));

                    } else if (item.getValue().contains("640x360") || (item.getValue().contains("320x180"))) {
                        vQIndex++;
                        videoQualityList.add(new VideoQuality(vQIndex++, "360p", "360p"));
                    } else if (item.getValue().contains("854x480") || (item.getValue().contains("480x270"))) {
                        vQIndex++;
                        videoQualityList.add(new VideoQuality(vQIndex, "480p", "480p"));
                    } else if (item.getValue().contains("1280x720") || (item.getValue().contains("720x480"))) {
                        vQIndex++;
                        videoQualityList.add(new VideoQuality(vQIndex, "720p", "720p"));

                    } else if (item.getValue().contains("1920x1080")) {
                        vQIndex++;
                        Global.INSTANCE.setContainHD(true);
                        videoQualityList.add(new VideoQuality(vQIndex, "1080p", "1080p"));

                    }

                }
            }

        } else {
            // Without "RESOLUTION=", the string is split on commas and each piece becomes an entry
            // with index 1 and the same label on both sides; for example, "SD,HD" gives SD and HD.
            // A string with no comma yields one piece, and then nothing is added.
            String[] strings = videoQualityStr.split(",");
            if (strings.length > 1) {
                for (int i = 0; i < strings.length; i++) {
                    String item = strings[i];
                    videoQualityList.add(new VideoQuality(1, item, item));
                }
            }
        }
        // Default qualities when none are given
        if (videoQualityStr.equals("")) {
            videoQualityList.add(new VideoQuality(1, "360p", "360p"));
            videoQualityList.add(new VideoQuality(2, "480p", "480p"));
            videoQualityList.add(new VideoQuality(3, "720p", "720p"));

        }

        return videoQualityList;
    }

    /**
     * Receives the text of the radio button chosen in showVideoQualityDialog.
     */
    public interface VideoDialogCallback {
        void onBtnClick(String value);
    }

    /**
     * Rebuilds videoQualityList and adds one radio button per entry, in list order. An empty list,
     * such as the one for a single value like "HD", leaves the group without buttons.
     */
    private void createVideoQualityItem(Context context, RadioGroup rgVideoQuality, String videoQualityStr) {
        videoQualityList = setVideoQualityList(videoQualityStr);

        if (videoQualityList.size() > 0) {
            for (VideoQuality v : videoQualityList) {
                createItem(context, rgVideoQuality, v.getEn(), v.getMm());
            }
        }
    }

    /**
     * Adds one radio button for a quality and may check it. The button is added to the group
     * before setChecked, so the RadioGroup keeps a single selection, and a later checked button
     * takes the selection from an earlier one.
     */
    private void createItem(Context context, RadioGroup rgVideoQuality, String en, String mm) {
        radioButtonList = new ArrayList<>();
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        RadioButton radioButton = new RadioButton(context);
        radioButton.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dialog_title_color)));
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.black));
        // generateViewId gives each button a unique id, which getCheckedRadioButtonId and
        // findViewById in the submit handler depend on.
        radioButton.setId(View.generateViewId());
        // mm goes first and en second, matching the argument order of convertLanguage used
        // throughout this class.
        radioButton.setText(mmConvertUtils.convertLanguage(mm, en));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rgVideoQuality.addView(radioButton);
        radioButtonList.add(radioButton);

        // Nothing is pre-checked unless a chosen quality is stored.
        if (preferencesHelper.getChosenVideoQuality() != null) {
            // In "choose_to_play" mode, the entry equal to getChosenVideoQualityForProfile is
            // checked, and an "SD" entry is checked too. Because the group keeps one selection,
            // whichever of these was added last ends up selected.
            if (preferencesHelper.getVideoQualityStatus().equals("choose_to_play")) {
                if (en.equals(preferencesHelper.getChosenVideoQualityForProfile())) {
                    radioButton.setChecked(true);
                } else if (en.equals("SD")) {
                    radioButton.setChecked(true);
                }
            } else {

                // Otherwise, an entry whose label contains "MOBILE" or "SD" is checked, and the
                // switch below may then check a different entry by its label.
                if (en.contains("MOBILE") || en.contains("SD")) {
                    radioButton.setChecked(true);
                    if (!isFirst) {
                        isFirst = true;
                    }
                }
                switch (en) {
                    // Auto is checked, marks a default and returns early. Because Auto comes first
                    // in a RESOLUTION list, a later 240p or 360p is then not checked; for example,
                    // Auto, 360p and 720p leave Auto selected.
                    case "Auto":
                        radioButton.setChecked(true);
                        isDefault = true;
                        layoutParams.setMargins(0, 15, 0, 15);
                        return;
                    // 240p is checked only while no default exists, and it then becomes the
                    // default.
                    case "240p":
                        if (!isDefault) {
                            radioButton.setChecked(true);
                            isDefault = true;
                        }
                        break;
                    // 360p is checked only while no default exists, but it does not mark a default
                    // itself.
                    case "360p":
                        if (!isDefault) {
                            radioButton.setChecked(true);
                        }
                        break;
                    default:
                        break;
                }

            }
        }
        layoutParams.setMargins(0, 15, 0, 15);


    }


}
