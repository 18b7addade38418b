package com.pelridor.mahartv.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.features.Player.PlayerActivity;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.login.LoginActivity;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import zlc.season.rxdownload3.RxDownload;

/** Downloads and offline play: from a movie's page to the downloads list and the offline player. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    private static final String FREE_ID = "1";
    private static final String FREE_TITLE = "The River Road";
    private static final String FREE_TITLE_MY = "မြစ်ကမ်းလမ်း";

    @Test
    public void freeMovieDownloadsFromDetailsAndShowsInDownloads() {
        Intent toList = downloadFreeMovie();
        File file = downloadedFile();
        assertTrue(file.length() > 32);
        assertEquals("has_download", toList.getStringExtra("has_d"));

        RecyclerView list = openDownloads(toList);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv);
        assertEquals(new MMConvertUtils(list.getContext()).convertLanguage(FREE_TITLE_MY, FREE_TITLE), title.getText().toString());
    }

    @Test
    public void deletingADownloadRemovesFileMissionAndServerRecord() {
        RecyclerView list = openDownloads(downloadFreeMovie());
        assertTrue(serverHasDownload());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_iv).performClick();
        ApiRule.waitFor(() -> !downloadedFile().exists() && !serverHasDownload()
                && RxDownload.INSTANCE.getAllMission().blockingGet().stream()
                .noneMatch(m -> FREE_ID.equals(((CustomMission) m).getId())));
    }

    private static boolean serverHasDownload() {
        return api.store().userByEmail("viewer@example.com").downloads.stream()
                .anyMatch(d -> d.get("content_id").getAsInt() == Integer.parseInt(FREE_ID));
    }

    @Test
    public void expiredDownloadOffersRentAgainInsteadOfPlaying() {
        Intent toList = downloadFreeMovie();
        // The rental's end has passed: the stored mission's date lies behind today.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("RxDownload.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE missions SET date = ?", new Object[]{"2020-01-01 00:00:00"});
        db.close();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toList).setup().get();
        RecyclerView list = downloads(home);
        ApiRule.waitFor(() -> playText(home).contentEquals(((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.action_btn)).getText()));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_btn).performClick();
        MaterialDialog rent = latestDialog(null);
        assertEquals(new MMConvertUtils(home).convertLanguage(home.getString(R.string.rent_again_message_my),
                home.getString(R.string.rent_again_message_en)), rent.getContentView().getText().toString());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void onMobileDataAFreeUserIsWarnedBeforeDownloading() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                        NetworkInfo.State.CONNECTED));
        MovieDetails details = openDetailsAndChooseQuality();
        assertEquals(new MMConvertUtils(details).convertLanguage(details.getString(R.string.download_request_mm),
                details.getString(R.string.download_request_eng)), latestDialog(null).getContentView().getText().toString());
    }

    @Test
    public void boughtMovieDownloadsOnceRented() {
        signIn();
        api.store().userByEmail("viewer@example.com").rentals.add(new Store.Rental(5, 0, 0, "2099-12-31 23:59:59"));
        MovieDetails details = openDetailsAndChooseQuality("5", "Golden Hour");
        latestDialog(null).getActionButton(DialogAction.POSITIVE).performClick();
        File file = new File(new DownloadHelper(details).getBasePath("5"), "Golden Hour");
        ApiRule.waitFor(() -> file.length() > 32);
    }

    private static String playText(HomeActivity home) {
        return new MMConvertUtils(home).convertLanguage(home.getString(R.string.play_mm), home.getString(R.string.play_en));
    }

    @Test
    public void downloadedMoviePlaysOfflineWithoutItsHeader() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, downloadFreeMovie()).setup().get();
        RecyclerView list = downloads(home);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_btn).performClick();
        Intent toPlayer = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), toPlayer.getComponent().getClassName());

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, toPlayer).setup().get();
        File temp = new File(new DownloadHelper(player).getTempPath(), FREE_ID + ".mp4");
        long expected = downloadedFile().length() - 32;
        ApiRule.waitFor(() -> temp.length() == expected);
    }

    private File downloadedFile() {
        return new File(new DownloadHelper(RuntimeEnvironment.getApplication()).getBasePath(FREE_ID), FREE_TITLE);
    }

    /** Signs in, downloads the free movie from its page and returns the intent of "watch in downloads". */
    private Intent downloadFreeMovie() {
        signIn();
        MovieDetails details = openDetailsAndChooseQuality();
        MaterialDialog confirm = latestDialog(null);
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        String success = new MMConvertUtils(details).convertLanguage(details.getString(R.string.download_message),
                details.getString(R.string.download_message_en));
        ApiRule.waitFor(() -> downloadedFile().length() > 32 && latestDialog(confirm).getContentView() != null
                && success.contentEquals(latestDialog(confirm).getContentView().getText()));
        latestDialog(confirm).getActionButton(DialogAction.POSITIVE).performClick();
        return shadowOf(details).getNextStartedActivity();
    }

    /** Opens the free movie's page, taps download and picks the first quality. */
    private MovieDetails openDetailsAndChooseQuality() {
        return openDetailsAndChooseQuality(FREE_ID, FREE_TITLE);
    }

    private MovieDetails openDetailsAndChooseQuality(String id, String titleEn) {
        MovieDetails details = Robolectric.buildActivity(MovieDetails.class,
                new Intent().putExtra("id", id)).setup().get();
        ApiRule.waitFor(() -> titleEn.contentEquals(((TextView) details.findViewById(R.id.movie_title)).getText()));
        details.findViewById(R.id.down_img).performClick();
        MaterialDialog quality = latestDialog(null);
        quality.getRecyclerView().measure(0, 0);
        quality.getRecyclerView().layout(0, 0, 1000, 1000);
        quality.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        latestDialog(quality);
        return details;
    }

    private static MaterialDialog latestDialog(Dialog not) {
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != not);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private RecyclerView openDownloads(Intent toList) {
        return downloads(Robolectric.buildActivity(HomeActivity.class, toList).setup().get());
    }

    /** The list of the downloads screen, once its first row is laid out. */
    private RecyclerView downloads(HomeActivity home) {
        ApiRule.waitFor(() -> {
            RecyclerView rv = list(home);
            if (rv == null || rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) return false;
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 2000);
            return rv.findViewHolderForAdapterPosition(0) != null;
        });
        return list(home);
    }

    private static RecyclerView list(HomeActivity home) {
        androidx.fragment.app.Fragment f = home.getSupportFragmentManager().findFragmentByTag("3");
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
    }

    private void signIn() {
        // The device id the app reads (a device always has one; Robolectric's has none).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email_et)).setText("viewer@example.com");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("viewer123");
        login.findViewById(R.id.login_btn).performClick();
        ApiRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
    }
}
