package com.pelridor.mahartv.features.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.ApiRule;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.payment.paymentprocess.PaymentDiallog;
import com.pelridor.mahartv.utils.MMConvertUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The user's steps up to the payment screens and on them: open a premium movie, tap watch, pick an operator, buy. */
public final class PaymentSteps {

    /** A premium movie of the API replacement's seed ("Golden Hour", 15 coins). */
    static final String PREMIUM_MOVIE = "5";

    private PaymentSteps() {
    }

    /** Opens the movie the way the lists do, once the details are in. */
    private static MovieDetails openPremiumMovie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetails.class)
                .putExtra("id", PREMIUM_MOVIE).putExtra("path", "");
        MovieDetails movie = Robolectric.buildActivity(MovieDetails.class, intent).setup().get();
        TextView title = movie.findViewById(R.id.movie_title);
        ApiRule.waitFor(() -> title.getText().length() > 0);
        return movie;
    }

    /** Opens the movie and taps its watch button. */
    static MovieDetails openPremiumMovieAndTapWatch() {
        MovieDetails movie = openPremiumMovie();
        movie.findViewById(R.id.stramming_btn).performClick();
        return movie;
    }

    /** The same, for a user who has not paid: the payment dialog lists the operators. */
    static MovieDetails tapWatchOnPremiumMovie() {
        MovieDetails movie = openPremiumMovieAndTapWatch();
        ApiRule.waitFor(() -> operatorRows(movie) != null && operatorRows(movie).getChildCount() > 0);
        return movie;
    }

    /** Opens the movie, taps download and picks the first quality; the payment dialog lists the operators. */
    static MovieDetails tapDownloadOnPremiumMovie() {
        MovieDetails movie = openPremiumMovie();
        movie.findViewById(R.id.down_img).performClick();
        ApiRule.waitFor(() -> latestDialog() != null && latestDialog().getRecyclerView() != null);
        RecyclerView qualities = latestDialog().getRecyclerView();
        qualities.measure(0, 0);
        qualities.layout(0, 0, 1000, 1000);
        qualities.findViewHolderForAdapterPosition(0).itemView.performClick();
        ApiRule.waitFor(() -> operatorRows(movie) != null && operatorRows(movie).getChildCount() > 0);
        return movie;
    }

    static PaymentDiallog paymentDialog(FragmentActivity screen) {
        return (PaymentDiallog) screen.getSupportFragmentManager().findFragmentByTag("payment");
    }

    public static RecyclerView operatorRows(FragmentActivity screen) {
        PaymentDiallog dialog = paymentDialog(screen);
        return dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.rvOperators);
    }

    static void chooseOperator(FragmentActivity host, String name) {
        RecyclerView rows = operatorRows(host);
        // every operator's row laid out, however many the list holds
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView tv = rows.getChildAt(i).findViewById(R.id.tvOperatorName);
            if (name.equals(tv.getText().toString())) row = rows.getChildAt(i);
        }
        assertNotNull("operator " + name + " listed", row);
        row.performClick();
    }

    /** Chooses the operator and returns the screen the dialog starts. */
    static Intent operatorScreen(FragmentActivity host, String name) {
        chooseOperator(host, name);
        ApiRule.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Chooses the operator and starts its screen, which must be the one given. */
    public static <T extends Activity> T startOperatorScreen(FragmentActivity host, String name, Class<T> screen) {
        Intent intent = operatorScreen(host, name);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the package on the operator screen, waits for its terms and taps buy. */
    public static void buyPackage(Activity screen, int index) {
        ((LinearLayout) screen.findViewById(R.id.llPackages)).getChildAt(index).performClick();
        View buy = screen.findViewById(R.id.btnBuy);
        ApiRule.waitFor(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();
    }

    /** Waits for a phone number or SMS code dialog other than the previous one (none: null). */
    public static void waitForCodeDialog(Dialog previous) {
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().findViewById(R.id.sms_code_ed) != null);
    }

    /** Enters the text in the phone number or SMS code dialog and sends it. */
    public static void enterCode(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.sms_code_ed)).setText(text);
        d.findViewById(R.id.send_btn).performClick();
    }

    /** In the phone number and SMS code dialogs (the first on screen) sends a number and a wrong code: the code is refused, and no other message follows. */
    public static void wrongSmsCodeEndsInTheInvalidCodeMessage(Activity screen) {
        Dialog phoneDialog = ShadowDialog.getLatestDialog();
        enterCode("0912345678");
        waitForCodeDialog(phoneDialog);
        enterCode("1234");

        ApiRule.waitFor(() -> latestDialogText().equals(new MMConvertUtils(screen).convertLanguage("OTP ကုဒ် မှားနေပါသည်။", "Invalid OTP code!")));
    }

    /** Adds an operator to the replacement's list (test data only; it pays nothing) and to the packages given. */
    static void addOperator(ApiRule api, int id, String name, String keyword, int... packageIds) {
        if (api.store().seed.getAsJsonArray("operators").toString().contains("\"" + keyword + "\"")) return;
        api.store().seed.getAsJsonArray("operators").add(operator(id, name, keyword));
        for (JsonObject p : packages(api)) {
            for (int pid : packageIds) {
                if (p.get("id").getAsInt() == pid) p.getAsJsonArray("operators").add(id);
            }
        }
    }

    private static JsonObject operator(int id, String name, String keyword) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("keyword", keyword);
        o.addProperty("sequence", id);
        o.addProperty("active", 1);
        JsonArray uses = new JsonArray();
        uses.add("content");
        o.add("for", uses);
        return o;
    }

    private static List<JsonObject> packages(ApiRule api) {
        List<JsonObject> out = new ArrayList<>();
        api.store().seed.getAsJsonArray("packages").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /**
     * Plays the web view's part for a page's self-submitting form: posts its fields to its action, as the page's
     * script does, and returns the address that the answer sends the view on to, once the server serves it.
     */
    static String submitForm(String html) throws IOException {
        Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(html);
        assertTrue(html, action.find());
        StringBuilder body = new StringBuilder();
        Matcher field = Pattern.compile("name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(html);
        while (field.find()) {
            body.append(body.length() == 0 ? "" : "&").append(field.group(1)).append('=')
                    .append(URLEncoder.encode(field.group(2), "UTF-8"));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(action.group(1)).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(303, post.getResponseCode());
        String next = post.getHeaderField("Location");
        page(next);
        return next;
    }

    /** The page at the address, as the web view gets it; the server must serve it. */
    static String page(String url) throws IOException {
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether a dialog with this text has been shown (later dialogs may have followed it). */
    static boolean dialogShown(String text) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog
                && ((MaterialDialog) d).getContentView() != null && text.contentEquals(((MaterialDialog) d).getContentView().getText()));
    }

    public static String latestDialogText() {
        MaterialDialog d = latestDialog();
        return d == null || d.getContentView() == null ? "" : d.getContentView().getText().toString();
    }
}
