package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.SignIn;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.data.model.response.PackageModel;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The operator chooser (PaymentDiallog) opened by tapping watch on a premium movie or a paid series episode. */
@RunWith(RobolectricTestRunner.class)
public class PaymentDialogTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Before
    public void signIn() {
        SignIn.withLoginScreen();
    }

    @Test
    public void choosingAnOperatorOpensItsScreenWithItsPackages() {
        MovieDetails movie = PaymentSteps.tapWatchOnPremiumMovie();

        Intent screen = PaymentSteps.operatorScreen(movie, "MPT");

        assertEquals(PaymentTypeActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("MPT", screen.getStringExtra("payment_type"));
        assertEquals(PaymentSteps.PREMIUM_MOVIE, screen.getStringExtra("content_id"));
        assertEquals("streaming", screen.getStringExtra("down_or_stream"));
        assertEquals(3, ((List<?>) screen.getSerializableExtra("packages")).size());
        assertNull(PaymentSteps.paymentDialog(movie));
    }

    @Test
    public void seriesEpisodeBuyListsOperatorsWithoutDingerAndOpensTheOperatorScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class)
                .putExtra("seriesId", "101").putExtra("posterPath", "");
        SeriesDetailActivity series = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
        RecyclerView episodes = series.findViewById(R.id.rv_series_episode);
        ApiRule.waitFor(() -> episodes.getChildCount() > 1);
        // The second episode of the first season is not free.
        episodes.getChildAt(1).findViewById(R.id.iv_play_series_episode).performClick();
        ApiRule.waitFor(() -> PaymentSteps.operatorRows(series) != null
                && PaymentSteps.operatorRows(series).getChildCount() > 0);
        for (int i = 0; i < PaymentSteps.operatorRows(series).getChildCount(); i++) {
            TextView name = PaymentSteps.operatorRows(series).getChildAt(i).findViewById(R.id.tvOperatorName);
            assertNotEquals("Dinger", name.getText().toString());
        }

        PaymentSteps.operatorRows(series).getChildAt(0).performClick();
        ApiRule.waitFor(() -> shadowOf(series).peekNextStartedActivity() != null);
        Intent screen = shadowOf(series).getNextStartedActivity();
        assertEquals(PaymentTypeActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("101", screen.getStringExtra("content_id"));
        assertEquals("302", screen.getStringExtra("episode_id"));
    }

    @Test
    public void subscriberTappingWatchIsNotAskedToPayButPlays() {
        Store.User user = api.store().userByEmail("viewer@example.com");
        user.subscribeActive = "Yes";
        user.expireDate = "2099-12-31";
        try {
            Intent toPlayer = watchWithoutPaying();
            assertEquals(UrlPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        } finally {
            user.subscribeActive = "No";
            user.expireDate = "";
        }
    }

    private Intent watchWithoutPaying() {
        MovieDetails movie = PaymentSteps.openPremiumMovieAndTapWatch();
        ApiRule.waitFor(() -> PaymentSteps.latestDialog() != null && PaymentSteps.latestDialog().isShowing()
                && PaymentSteps.latestDialog().getActionButton(DialogAction.POSITIVE) != null);
        assertNull(PaymentSteps.paymentDialog(movie));
        PaymentSteps.latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        ApiRule.waitFor(() -> shadowOf(movie).peekNextStartedActivity() != null);
        return shadowOf(movie).getNextStartedActivity();
    }

    @Test
    public void abcPayWithoutItsAppInstalledOffersToInstallItAndHandsTheDownloadToTheInstaller() {
        MovieDetails movie = PaymentSteps.tapWatchOnPremiumMovie();

        PaymentSteps.chooseOperator(movie, "ABC Pay");

        ApiRule.waitFor(() -> installPrompt(movie) != null && installPrompt(movie).getView() != null);
        TextView title = installPrompt(movie).requireView().findViewById(R.id.title_update_tv);
        MMConvertUtils mm = new MMConvertUtils(movie);
        assertEquals(mm.convertLanguage(movie.getString(R.string.install_abc_pay_mm), movie.getString(R.string.install_abc_pay_en)),
                title.getText().toString());
        assertNull(shadowOf(movie).getNextStartedActivity());

        shadowOf(movie.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installPrompt(movie).requireView().findViewById(R.id.download_btn).performClick();
        ApiRule.waitFor(() -> shadowOf(movie).peekNextStartedActivity() != null);
        Intent install = shadowOf(movie).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertTrue(install.getData().getPath().endsWith("/Download/AbcPay.apk"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/AbcPay.apk").length() > 0);
    }

    private static Fragment installPrompt(MovieDetails movie) {
        return movie.getSupportFragmentManager().findFragmentByTag("ABC PAY Apk Installing");
    }

    @Test
    public void surveyOperatorOnlyClosesTheChooser() {
        PaymentSteps.addOperator(api, 14, "Survey", "SURVEY", 1);
        MovieDetails movie = PaymentSteps.tapWatchOnPremiumMovie();

        PaymentSteps.chooseOperator(movie, "Survey");

        ApiRule.waitFor(() -> PaymentSteps.paymentDialog(movie) == null);
        assertNull(shadowOf(movie).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cinemaMovieListsTheCinemaOperatorAloneWhichOffersTheTitleAtItsPrice() {
        JsonObject content = api.store().contents.get(Integer.parseInt(PaymentSteps.PREMIUM_MOVIE));
        content.addProperty("cinema", 1);
        try {
            MovieDetails movie = PaymentSteps.tapWatchOnPremiumMovie();

            RecyclerView rows = PaymentSteps.operatorRows(movie);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < rows.getChildCount(); i++) {
                names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvOperatorName)).getText().toString());
            }
            assertEquals(Arrays.asList("Cinema"), names);
            // The cinema operator offers the title at its own price, on the MPT screen.
            Intent screen = PaymentSteps.operatorScreen(movie, "Cinema");
            assertEquals(PaymentTypeActivity.class.getName(), screen.getComponent().getClassName());
            List<PackageModel> packages = (List<PackageModel>) screen.getSerializableExtra("packages");
            assertEquals(content.get("mm_price").getAsInt(), packages.get(0).getPrice());
        } finally {
            content.remove("cinema");
        }
    }

    @Test
    public void dingerCoinsBelowThePriceAreRefused() {
        MovieDetails movie = PaymentSteps.tapWatchOnPremiumMovie();
        int invoices = api.store().invoices.size();

        PaymentSteps.chooseOperator(movie, "Dinger");

        ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(
                ErrorMessageUtils.getErrorMessage("Insufficient balance, please top-up and try again", movie)));
        assertEquals(invoices, api.store().invoices.size());
    }

    @Test
    public void dingerPaymentTheServerRefusesShowsItsAnswer() {
        Store.User user = api.store().userByEmail("viewer@example.com");
        user.coin = 100;
        try {
            SignIn.withLoginScreen();
            MovieDetails movie = PaymentSteps.tapWatchOnPremiumMovie();
            int invoices = api.store().invoices.size();

            PaymentSteps.chooseOperator(movie, "Dinger");

            ApiRule.waitFor(() -> PaymentSteps.latestDialogText().equals(
                    ErrorMessageUtils.getErrorMessage("Payment is not available.", movie)));
            assertEquals(invoices + 1, api.store().invoices.size());
            assertEquals(100, user.coin);
        } finally {
            user.coin = 0;
        }
    }
}
