/*
 * Checks the forced update offered at startup against the API server that ApiRule runs once for
 * the whole class. Before each test, the server's version record is copied and changed to a newer
 * forced version. download then sets the APK address, starts SplashActivity, waits for the
 * version_update dialog and taps its download button, with or without storage permission. Each
 * test follows one outcome: the installer, a failure toast, or the settings screen. The record
 * lives in the class-wide store, so restoreVersion writes it back after every test.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.features.splash.SplashActivity;
import com.pelridor.mahartv.injection.module.NetworkModule;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** App update (VersionUpdateDialogFragment and DownloadUpdateApkAsync): the offered APK is downloaded and installed. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    private JsonObject current;

    private static JsonObject version() {
        return api.store().seed.getAsJsonObject("version");
    }

    @Before
    public void newerVersionOnServer() {
        // A deep copy, because version() returns the live seed object that the next two lines
        // change.
        current = version().deepCopy();
        version().addProperty("version", "9.0.0");
        version().addProperty("force_download", "yes");
    }

    @After
    public void restoreVersion() {
        // Writes every key saved in the copy back onto the live record, undoing the version and
        // force_download values set before the test.
        for (String key : current.keySet()) version().add(key, current.get(key));
    }

    private static DialogFragment offer(SplashActivity splash) {
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("version_update");
    }

    /** Starts the app, which offers the update, and taps its download button, having allowed storage or not. */
    private static SplashActivity download(String url, boolean storageAllowed) {
        version().addProperty("download_url", url);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the fragment's view as well as the fragment, since the button is found through
        // requireView, which throws while the view is not yet created.
        ApiRule.waitFor(() -> offer(splash) != null && offer(splash).getView() != null);
        // Granting before the click lets the download start at once; without it the app asks for
        // storage through the RxPermissions fragment that the refused-storage test answers.
        if (storageAllowed) shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        offer(splash).requireView().findViewById(R.id.download_btn).performClick();
        return splash;
    }

    private static File apk() {
        return new File(Environment.getExternalStorageDirectory(), "Download/Mahar.apk");
    }

    @Test
    public void offeredUpdateIsDownloadedAndHandedToTheInstaller() {
        // Any file the server serves works as the download; the app saves it as
        // Download/Mahar.apk, which apk() and the install URI check.
        SplashActivity splash = download(NetworkModule.server() + "media/img/update-1.png", true);
        ApiRule.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install intent carries a content URI from the app's file provider rather than a file
        // path.
        assertEquals("com.pelridor.mahartv.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/Download/Mahar.apk"));
        assertTrue(apk().length() > 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedDownloadLeavesNoFileAndSaysSo() {
        SplashActivity splash = download(NetworkModule.server() + "media/dl/missing.mp4", true);
        // A path the server does not have; the app reports it with a toast instead of handing
        // anything to the installer.
        ApiRule.waitFor(() -> "File not exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apk().exists());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void refusedStorageLeadsToTheAppsSettings() {
        SplashActivity splash = download(NetworkModule.server() + "media/img/update-1.png", false);
        // the user answers "Deny" to the storage request
        splash.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(0,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Denying leads to a MaterialDialog; its positive button opens the app's details screen in
        // system settings, addressed by a package: URI.
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getData().toString());
        assertFalse(apk().exists());
    }
}
