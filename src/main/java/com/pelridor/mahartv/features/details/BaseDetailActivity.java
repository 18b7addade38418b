/*
 * Base activity for the movie and series detail screens. initHelpers must run before text, token,
 * language, price and the name lists, because these read the objects it creates. A download stores
 * the chosen quality label in Global through chooseDownloadQuality, and qualityLink and
 * useQualityLink later read that label to pick a link. Payment and MPT callbacks end in the
 * subclass's showPaymentDialog or downloadMptMovie. showError and showTokenExpiredDialog close the
 * shared progress dialog before opening their own.
 */
package com.pelridor.mahartv.features.details;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.CheckSurvey;
import com.pelridor.mahartv.data.model.response.DetailsModel;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.data.model.response.MptSingleRequest;
import com.pelridor.mahartv.data.model.response.PackageModel;
import com.pelridor.mahartv.data.model.response.PaymentOperator;
import com.pelridor.mahartv.data.model.response.PaymentOption;
import com.pelridor.mahartv.data.model.response.SurveyModel;
import com.pelridor.mahartv.data.model.response.VideoQuality;
import com.pelridor.mahartv.downloadmanager.DownloadHelper;
import com.pelridor.mahartv.features.Player.PlayerActivity;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.features.cast_profile.CastProfileActivity;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.payment.paymentprocess.PaymentDiallog;
import com.pelridor.mahartv.utils.DateUtils;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.ProgressDialogInstance;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * What the movie and the series detail screens share: the helpers they set up, their dialogs,
 * errors and progress, the payment callbacks that only open the payment dialog or a message, and
 * the steps of a download that do not depend on what is downloaded.
 */
public abstract class BaseDetailActivity extends BaseActivity implements PaymentDiallog.OnCompleteListener {

    protected static final String STREAMING = "streaming";
    protected static final String DOWNLOAD = "download";

    /**
     * Used by most of the dialog methods below, so it must be injected before any of them runs.
     */
    @Inject
    public DialogUtils dialogUtils;

    /**
     * These five helpers stay null until initHelpers is called.
     */
    protected PreferencesHelper preferencesHelper;
    protected SignUpLocalData userData;
    protected MMConvertUtils mmConvertUtils;
    protected DownloadHelper downloadHelper;
    protected DateUtils dateUtils;

    /**
     * Called by showPaymentOperator and setPaymentOptions once a payment can go ahead.
     */
    public abstract void showPaymentDialog();

    /**
     * Receives the links and expiry date that showMptSingleDownload copies from the MPT response.
     */
    public abstract void downloadMptMovie(CheckDownloadRequestModel model);

    protected void initHelpers() {
        preferencesHelper = new PreferencesHelper(this);
        // The user data is read once here; token() returns the session token from this object.
        userData = preferencesHelper.getUserData();
        mmConvertUtils = new MMConvertUtils(this);
        downloadHelper = new DownloadHelper(this);
        dateUtils = new DateUtils();
    }

    protected String text(int mm, int en) {
        // Loads both string resources and returns the Myanmar or the English one, according to the
        // user's setting.
        return mmConvertUtils.convertLanguage(getString(mm), getString(en));
    }

    protected String token() {
        return userData.getSessionToken();
    }

    protected String language() {
        // Returns "mm" when the stored language is Myanmar and "en" otherwise.
        return preferencesHelper.isMMLanguage() ? "mm" : "en";
    }

    protected String price(int mmPrice) {
        // Example: price(1500) gives "1500" in Myanmar digits plus a space and the Myanmar kyat
        // word, or "1500 " plus the English kyat word, according to the language.
        return mmConvertUtils.convertLanguage(
                mmConvertUtils.convertNumberEnToMm(String.valueOf(mmPrice)) + " " + getString(R.string.kyat_mm),
                mmPrice + " " + getString(R.string.kyat_en));
    }

    /**
     * A null list gives an empty list. Otherwise there is one name per actor in the chosen
     * language, in the original order.
     */
    protected List<String> actorNames(List<DetailsModel.Actor> list) {
        List<String> actors = new ArrayList<>();
        if (list != null) {
            for (DetailsModel.Actor actor : list) {
                actors.add(mmConvertUtils.convertLanguage(actor.name_my, actor.name_en));
            }
        }
        return actors;
    }

    /**
     * Same as actorNames, but for directors.
     */
    protected List<String> directorNames(List<DetailsModel.Director> list) {
        List<String> directors = new ArrayList<>();
        if (list != null) {
            for (DetailsModel.Director director : list) {
                directors.add(mmConvertUtils.convertLanguage(director.name_my, director.name_en));
            }
        }
        return directors;
    }

    protected void openCastProfile(String castId, String name) {
        Intent intent = new Intent(this, CastProfileActivity.class);
        // The extra keys are the same "cast_id" and "cast_name" that CastActitivy reads.
        intent.putExtra("cast_id", castId);
        intent.putExtra("cast_name", name);
        startActivity(intent);
    }

    protected void share(String title, String id) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The id is appended directly to the short-link prefix from Global, with the title on the
        // line above it.
        share.putExtra(Intent.EXTRA_TEXT, title + "\n" + Global.INSTANCE.getShortDynamicLink() + id);
        startActivity(Intent.createChooser(share, title));
    }

    protected void showAdMob(ViewGroup layout, List<AdmobModel.Data> list) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // Only the first entry's ad unit code is used, so the list must hold at least one entry.
        adView.setAdUnitId(list.get(0).getAdmobCode());
        layout.addView(adView);
        // The container is made visible before the ad request is sent.
        layout.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void failRating() {
        ToastUtils.showShort(text(R.string.review_failed_mm, R.string.review_failed_en));
    }

    // ---- download

    /**
     * Lets the user pick the download quality, remembers it, then goes on.
     */
    protected void chooseDownloadQuality(VideoQuality downloadVideoQuality, Runnable then) {
        // A null quality list gives an empty list, so the dialog then shows no items.
        List<String> qualities = downloadVideoQuality.getVideoQuality() != null ? downloadVideoQuality.getVideoQuality() : new ArrayList<>();
        new MaterialDialog.Builder(this)
                .title(text(R.string.download_quality_mm, R.string.download_quality_en))
                .items(qualities)
                .itemsCallback((dialog, itemView, position, quality) -> {
                    // The label is stored before then runs, so qualityLink and useQualityLink see
                    // the new choice. Closing the dialog without a pick never runs then.
                    Global.INSTANCE.setDownloadQualityType(quality.toString());
                    then.run();
                })
                .show();
    }

    /**
     * The link of the chosen download quality, the default one where that quality has none.
     */
    protected String qualityLink(DownloadTransactionModel model) {
        // Example: with "HD" chosen but hdHref null, this href is returned. "MOBILE" uses lowHref
        // when it is present, and any other label keeps href.
        String link = model.href;
        if ("HD".equals(Global.INSTANCE.getDownloadQualityType()) && model.hdHref != null) {
            link = model.hdHref;
        } else if ("MOBILE".equals(Global.INSTANCE.getDownloadQualityType()) && model.lowHref != null) {
            link = model.lowHref;
        }
        return link;
    }

    /**
     * Changes the model in place. download_link is left as it is when the chosen quality has no
     * link of its own.
     */
    protected void useQualityLink(CheckDownloadRequestModel model) {
        if ("HD".equals(Global.INSTANCE.getDownloadQualityType()) && model.hdDownloadLink != null) {
            model.download_link = model.hdDownloadLink;
        } else if ("MOBILE".equals(Global.INSTANCE.getDownloadQualityType()) && model.low_download_link != null) {
            model.download_link = model.low_download_link;
        }
    }

    public void showMptSingleDownload(MptSingleRequest downloadAndStreamResponse) {
        // Closes the open dialog before the download starts.
        dialogUtils.dismissDialog();
        CheckDownloadRequestModel model = new CheckDownloadRequestModel();
        model.download_link = downloadAndStreamResponse.getDownloadLink();
        model.hdDownloadLink = downloadAndStreamResponse.getHdDownloadLink();
        model.low_download_link = downloadAndStreamResponse.getLowDownloadLink();
        // The expiry date is copied along with the three links into a new model for the subclass.
        model.expireDate = downloadAndStreamResponse.getExpireDate();
        downloadMptMovie(model);
    }

    protected void playDownloaded(String id, String path, String title, boolean isFree) {
        Intent intent = new Intent(this, PlayerActivity.class);
        // Extra keys that PlayerActivity receives for a file that is already downloaded.
        intent.putExtra("c_id", id);
        intent.putExtra("movie_path", path);
        intent.putExtra("movie_title", title);
        intent.putExtra("is_free_movie", isFree);
        startActivity(intent);
    }

    // ---- payment

    @Override
    public void onComplete(String status) {
        // Only "no_enough_coin" is handled; any other status does nothing here.
        if ("no_enough_coin".equals(status)) {
            dialogUtils.showErrorDialog(this, "Insufficient balance, please top-up and try again");
        }
    }

    public void showDialogForCannotPayment(ErrorModel errorModel) {
        // The button's callback is empty, so pressing it triggers no further action from this
        // class.
        dialogUtils.showOnlyMessageDialogWithOneBtn(this, errorModel.messageMy, errorModel.messageEn, () -> {
        });
    }

    public void showPaymentOperator(List<PaymentOperator> paymentOperators) {
        // The operator list is not read; the subclass's payment dialog is opened instead.
        showPaymentDialog();
    }

    public void setPaymentOptions(List<PaymentOption> options, String type) {
        // A null or empty option list shows the error dialog with the "notfound" key; otherwise
        // the payment dialog opens.
        if (options == null || options.isEmpty()) {
            dialogUtils.showErrorDialog(this, "notfound");
        } else {
            showPaymentDialog();
        }
    }

    public void showSuccessStreamingMovie(MptSingleRequest downloadAndStreamResponse) {
        dialogUtils.dismissDialog();
        // The first-streaming message is shown with the link from the response.
        dialogUtils.firstStreammingMessage(this, downloadAndStreamResponse.getStreamingLink());
    }

    /**
     * Lets the user pick one of the packages to buy with MPT billing, then goes on.
     */
    protected void choosePackage(List<PackageModel> list, Runnable then) {
        List<String> names = new ArrayList<>();
        for (PackageModel packageModel : list) {
            // The names are built in the same order as the list, so the picked position maps back
            // to its package.
            names.add(mmConvertUtils.convertLanguage(packageModel.getNameMm(), packageModel.getNameEn()));
        }
        new MaterialDialog.Builder(this)
                .items(names)
                .itemsCallback((dialog, itemView, position, name) -> {
                    // The package is stored in Global before then runs, so the next step can read
                    // it.
                    Global.INSTANCE.setSelectedPackage(list.get(position));
                    then.run();
                })
                .show();
    }

    public void showPackageGrace(String message, String messageMm) {
        dialogUtils.showPackageGraceDialog(this, message, messageMm);
    }

    public void showUnsubscribeSuccess() {
        dialogUtils.showUnsubscribeSuccessfulDialog(this);
    }

    // ---- survey

    public void showSuccessSurvey(SurveyModel surveyModel) {
        // Opens the survey's start URL with whatever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(surveyModel.getStartUrl())));
    }

    public void showCheckSurvey(CheckSurvey checkSurvey) {
        // Opens the survey's end URL in the same way.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkSurvey.getEndurl())));
    }

    public void failSurvey() {
        // A survey failure shows the generic "unknown_error" dialog.
        showError("unknown_error");
    }

    // ---- errors and progress

    public void showProgressBarLoading(Boolean isShow) {
        // A null argument counts as false and hides the dialog.
        if (Boolean.TRUE.equals(isShow)) {
            MaterialDialog shown = ProgressDialogInstance.materialDialog;
            // A new dialog is shown only when none is showing, so repeated calls do not stack
            // spinners.
            if (shown == null || !shown.isShowing()) {
                ProgressDialogInstance.showProgreessLoading(this);
            }
        } else {
            hideProgressDialog();
        }
    }

    protected void hideProgressDialog() {
        ProgressDialogInstance.hideDialog();
    }

    public void showTokenExpiredDialog() {
        // The progress dialog is hidden first so it does not cover the token-expired dialog.
        hideProgressDialog();
        dialogUtils.showTokenExpired(this);
    }

    public void showError(String error) {
        hideProgressDialog();
        // The error string is passed to showErrorDialog as a key such as "timeout_error" or
        // "unknown_error".
        dialogUtils.showErrorDialog(this, error);
    }

    public void errorTimeOutError() {
        showError("timeout_error");
    }

    /**
     * From the home button and the network-changed notice: back to the home screen.
     */
    public void goToProfileFragment() {
        // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
        // activities above it are removed. This screen then finishes.
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    public void openPermissionSetting() {
        // Opens the system settings page of this app, which it finds through a package URI built
        // from its own package name.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }
}
