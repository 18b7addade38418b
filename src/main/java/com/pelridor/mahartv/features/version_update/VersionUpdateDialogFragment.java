/*
 * Shows an update dialog that downloads an APK and hands it to the package installer. setData must
 * supply the version model before the view is created, because onViewCreated binds the views,
 * injects dependencies and calls initComponents, and checkForeDownload inside it dismisses the
 * dialog when no model is set. A tap on download asks for storage permission, deletes any old APK
 * and starts a DownloadUpdateApkAsync task. That task reports back through the progressChange
 * callbacks: downloadStart, fileSize, changeProgress and finally openInstallApk. The callbacks
 * swap the info text for the progress frame, update the bar, count and percent, and then launch
 * the installer.
 */
package com.pelridor.mahartv.features.version_update;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelridor.mahartv.App;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel;
import com.pelridor.mahartv.injection.component.DaggerDialogFragmentComponetns;
import com.pelridor.mahartv.injection.component.DialogFragmentModule;
import com.pelridor.mahartv.utils.AniUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class VersionUpdateDialogFragment extends DialogFragment implements DownloadUpdateApkAsync.progressChange {
    private AniUtils aniUtils;
    private int lengthOfFile;
    private DownloadUpdateApkAsync apkAsync;
    private CheckAppVersionModel checkAppVersionModel;
    private String downloadMsg;
    private String status;
    private String tempDownoadUrl;
    private RxPermissions rxPermissions;
    private MMConvertUtils mmConvertUtils;

    /**
     * APK names are appended directly, so this folder path must keep its trailing slash.
     */
    private String PATH = Environment.getExternalStorageDirectory() + "/Download/";
    private FragmentActivity fragmentActivity;

    /**
     * Fills in progress and max, so progress 37 of max 100 shows as "37/100".
     */
    private String mProgressNumberFormat = "%1d/%2d";

    /**
     * Formats a fraction as a percentage in the device locale, for example 0.37 becomes "37%".
     */
    private NumberFormat mProgressPercentFormat = NumberFormat.getPercentInstance();
    /**
     * Binary units: each step up is 1024 times the one before.
     */
    private static double SPACE_KB = 1024.0;
    private static double SPACE_MB = 1024.0 * 1024.0;
    private static double SPACE_GB = SPACE_MB * 1024.0;
    private static double SPACE_TB = SPACE_GB * 1024.0;

    @BindView(R.id.size_tv)
    TextView fileSizeTv;
    @BindView(R.id.title_update_tv)
    TextView titleUpdateTv;
    @BindView(R.id.download_btn)
    ViewGroup downloadBtn;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.percent_tv)
    TextView percentTv;
    @BindView(R.id.btn_text)
    TextView btnText;
    @BindView(R.id.download_info_tv)
    TextView downloadInfotv;
    @BindView(R.id.progress_frame)
    ViewGroup downloadProgressFrame;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    /**
     * The constructor sets this value. "version_update" makes startDownload use Mahar.apk, and any
     * other value uses AbcPay.apk. The value is also passed to the download task.
     */
    private String downloadStatus;
    /**
     * Values for status, which initComponents, downloadStart and openInstallApk assign.
     */
    private String DOWNLOADING = "downloading";
    private String FINISH = "finish";
    public String NORMAL = "normal";

    /**
     * Picks the largest unit the size reaches and keeps at most two decimal places. For example,
     * 1536 is at least SPACE_KB but below SPACE_MB, so it becomes 1536/1024 = "1.5 KB". If
     * formatting throws, it falls back to the raw byte count.
     */
    private static String bytes2String(long sizeInBytes) {

        NumberFormat nf = new DecimalFormat();
        nf.setMaximumFractionDigits(2);
        try {
            if (sizeInBytes < SPACE_KB) {
                return nf.format(sizeInBytes) + " Byte(s)";
            } else if (sizeInBytes < SPACE_MB) {
                return nf.format(sizeInBytes / SPACE_KB) + " KB";
            } else if (sizeInBytes < SPACE_GB) {
                return nf.format(sizeInBytes / SPACE_MB) + " MB";
            } else if (sizeInBytes < SPACE_TB) {
                return nf.format(sizeInBytes / SPACE_GB) + " GB";
            } else {
                return nf.format(sizeInBytes / SPACE_TB) + " TB";
            }

        } catch (Exception e) {
            return sizeInBytes + " Byte(s)";
        }

    }

    /**
     * Android re-creates fragments through a public no-argument constructor. This path leaves
     * downloadStatus unset.
     */
    public VersionUpdateDialogFragment() {
    }

    public VersionUpdateDialogFragment(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public interface clickHanlder {
        void openSetting();
    }

    /**
     * Keeps the model and caches its download URL for startDownload. Call it before the dialog is
     * shown, since checkForeDownload reads the model while the view is being created.
     */
    public void setData(CheckAppVersionModel checkAppVersionModel) {
        new CheckAppVersionModel();
        this.checkAppVersionModel = checkAppVersionModel;
        this.tempDownoadUrl = checkAppVersionModel.getDownloadUrl();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.version_update_layout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the framework builds the dialog, for
        // the style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MY_DIALOG_STYLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because initComponents and checkForeDownload write to the bound
        // views.
        ButterKnife.bind(this, view);
        // Dagger's component is built from the activity stored in onAttach, so onAttach must
        // already have run.
        DaggerDialogFragmentComponetns.
                builder()
                .appComponent(App.get(fragmentActivity)
                        .getComponent())
                .dialogFragmentModule(new DialogFragmentModule(this))
                .build()
                .inject(this);
        initComponents();
        initProgress();
    }

    /**
     * If permission is granted, the download starts. If it is denied, a permission dialog is shown
     * whose callback opens this app's settings screen.
     */
    private void checkPermission() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        startDownload();
                    } else {
                        new DialogUtils().showPermissionNeed("write_external", fragmentActivity, () -> openPermissionSetting());
                    }

                });
    }

    @OnClick(R.id.download_btn)
    public void downloadApk() {
        checkPermission();
    }

    /**
     * Chooses the APK name from downloadStatus and deletes any earlier file at that path before
     * downloading.
     */
    private void startDownload() {
        String apkName = "";

        if (downloadStatus.equals("version_update")) {
            apkName = "Mahar.apk";
        } else {
            apkName = "AbcPay.apk";
        }
        if (FileUtils.isFileExists(PATH + apkName)) {
            FileUtils.delete(PATH + apkName);
        }
        if (NetworkUtils.isConnected()) {
            // An AsyncTask can execute only once. Disabling the button right after the call keeps
            // a second tap from running execute again on the same task.
            apkAsync.execute(tempDownoadUrl, downloadStatus);
            disable();
        } else {
            // Without a connection, the task is not started and the button stays enabled, so the
            // user can try again.
            ToastHelper.showShort(getContext(), " No internet Connection!");
        }
    }


    /**
     * Opens the system details screen for this app's package, where the user can grant the
     * permission by hand.
     */
    public void openPermissionSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Uri uri = Uri.fromParts("package", fragmentActivity.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void disable() {
        downloadBtn.setEnabled(false);
        btnText.setText("Downloading...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running download with interruption, so the task stops while the fragment is
        // being destroyed.
        if (apkAsync.getStatus() == AsyncTask.Status.RUNNING) {
            apkAsync.cancel(true);
        }
    }

    /**
     * Creates the helpers bound to the host activity, including one download task per view
     * creation. It then configures the dialog text from the model.
     */
    private void initComponents() {
        status = NORMAL;
        rxPermissions = new RxPermissions(fragmentActivity);
        mmConvertUtils = new MMConvertUtils(fragmentActivity);
        apkAsync = new DownloadUpdateApkAsync(fragmentActivity, this);
        aniUtils = new AniUtils(fragmentActivity);
        checkForeDownload();

    }

    /**
     * The bar runs from 0 to 100, so the values passed to changeProgress are treated as
     * percentages.
     */
    private void initProgress() {
        if (this.progressBar != null) {
            this.progressBar.setMax(100);
            this.progressBar.setProgress(0);
        }
    }


    /**
     * Starts installing the APK at the given path. From Android N on, the file is shared as a
     * FileProvider content URI with a read grant, because file URIs passed to other apps are
     * rejected there; the host activity is then finished. Older versions get a plain file URI with
     * the APK MIME type. After either path, a version value is saved to preferences and shown in a
     * toast.
     */
    private void openFile(String apkLink) {
        File file = new File(apkLink);
        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkURI = FileProvider.getUriForFile(fragmentActivity, "com.pelridor.mahartv.fileprovider", file);

                File yourFile = new File(apkURI.getPath());
                boolean fileCreated = yourFile.exists();
                Intent intentInstall = new Intent(Intent.ACTION_INSTALL_PACKAGE, Uri.parse("com.pelridor.abcpay://pay/inventory/mahar"));

                intentInstall.setData(apkURI);
                intentInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intentInstall);


                fragmentActivity.finish();

            } else {
                Uri uri = Uri.fromFile(file);
                Intent intentInstall = new Intent(Intent.ACTION_VIEW);
                intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentInstall.setDataAndType(uri, "application/vnd.android.package-archive");
                fragmentActivity.startActivity(intentInstall);
            }
            new PreferencesHelper(getContext()).setUnInstallVersion(101238);
            ToastUtils.showLong("HomeActivity:::Save Version::101238");

        } else {
            Toast.makeText(fragmentActivity, "File not exists", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Sets up the dialog from the model's forceDownload value, ignoring case. "yes" makes the
     * dialog non-cancelable and hides the close icon. "abc_pay" does the same but uses different
     * text and the download_str label. Any other value keeps the dialog cancelable with the close
     * icon visible.
     */
    private void checkForeDownload() {
        String btnTxt = getString(R.string.download_update_str);
        // With no model there is nothing to show, so the dialog closes and nothing else is set up.
        if (checkAppVersionModel == null) {
            dismiss();
            return;
        }
        if (checkAppVersionModel.getForceDownload() != null) {
            if (checkAppVersionModel.getForceDownload().equalsIgnoreCase("yes")) {
                // Each message is chosen by passing a pair of string resources to convertLanguage.
                downloadMsg = mmConvertUtils.convertLanguage(fragmentActivity.getString(R.string.force_download_mm), fragmentActivity.getString(R.string.force_download_en));
                setCancelable(false);
                closeIv.setVisibility(View.GONE);
            } else if (checkAppVersionModel.getForceDownload().equalsIgnoreCase("abc_pay")) {
                downloadMsg = mmConvertUtils.convertLanguage(fragmentActivity.getString(R.string.install_abc_pay_mm), fragmentActivity.getString(R.string.install_abc_pay_en));
                setCancelable(false);
                btnTxt = getString(R.string.download_str);
                closeIv.setVisibility(View.GONE);

            } else {
                downloadMsg = mmConvertUtils.convertLanguage(fragmentActivity.getString(R.string.new_version_release_mm), fragmentActivity.getString(R.string.new_version_release_en));
                setCancelable(true);
                closeIv.setVisibility(View.VISIBLE);
            }
        } else {
            dismiss();
        }

        titleUpdateTv.setText(downloadMsg);
        btnText.setText(btnTxt);
    }

    @OnClick(R.id.close_iv)
    public void close() {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as a FragmentActivity for the setup code above. The cast fails if the
        // host is not one.
        this.fragmentActivity = (FragmentActivity) context;
    }

    /**
     * Example with progress 37: the bar's max is 100, so the count reads "37/100", and 37/100 =
     * 0.37 shows as a bold "37%". The size text is only refreshed when lengthOfFile is non-zero.
     */
    private void updateProgress(int progress) {
        int max = progressBar.getMax();

        if (mProgressNumberFormat != null) {
            String format = mProgressNumberFormat;
            progressTv.setText(String.format(format, progress, max));
        } else {
            progressTv.setText("");
        }
        if (mProgressPercentFormat != null) {
            double percent = (double) progress / (double) max;
            SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent));
            tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            percentTv.setText(tmp);
        }
        if (lengthOfFile != 0) {
            fileSizeTv.setText(bytes2String(lengthOfFile));
        }

    }

    /**
     * Fades out the info text and fades in the progress frame. Visibility is set right after each
     * animation starts, so the views are left in their final state.
     */
    @Override
    public void downloadStart() {
        status = DOWNLOADING;
        downloadInfotv.startAnimation(aniUtils.getFadeOutAnimation());
        downloadInfotv.setVisibility(View.GONE);
        downloadProgressFrame.startAnimation(aniUtils.getFadeInAnimation());
        downloadProgressFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first value is used, as the progress percentage; any further values are ignored.
     */
    @Override
    public void changeProgress(int... args) {
        progressBar.setProgress(args[0]);
        updateProgress(args[0]);
    }

    /**
     * Proceeds only if the downloaded file exists: it marks status FINISH, dismisses the dialog,
     * then opens the installer through openFile.
     */
    @Override
    public void openInstallApk(String apkLink) {
        File file = new File(apkLink);
        if (file.exists()) {
            status = FINISH;
            dismiss();
            btnText.setText("Finish");
            openFile(apkLink);
        } else {
            Toast.makeText(fragmentActivity, "File not exists", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Shows the reported total size in readable units, for example 5242880 bytes becomes "5 MB".
     */
    @Override
    public void fileSize(int fileSize) {
        fileSizeTv.setText(bytes2String(fileSize));
    }


}
