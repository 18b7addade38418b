/*
 * Drives the QR scanner under Robolectric against the API replacement held by the class rule. Each
 * test signs in, taps drawer item 13 on Home, builds QRScannerActivity from the intent Home
 * recorded, and hands a decoded Result straight to handleResult. A TV code leads to
 * AuthorizeTvActivity, whose send button posts to the server. The tests then wait for the screen
 * to finish or for a dialog, and check the store's tvCodes. A content link leads to MovieDetails
 * instead.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.qr.AuthorizeTvActivity;
import com.pelridor.mahartv.features.qr.QRScannerActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** QR scanner (drawer item 13): a TV's code authorises the TV, a content link opens the movie. */
@RunWith(RobolectricTestRunner.class)
public class QrTest {

    /**
     * The same ApiRule instance serves every test in the class, and each test reads or changes its
     * store() through it.
     */
    @ClassRule
    public static final ApiRule api = new ApiRule();

    /**
     * Under Robolectric the drawer tap only records the started intent, so the scanner is built
     * from that intent by hand. The assertion stops the test early if item 13 leads anywhere else.
     */
    private static QRScannerActivity scanner(HomeActivity home) {
        SignedInHome.tapDrawerItem(home, 13);
        Intent toScanner = shadowOf(home).getNextStartedActivity();
        assertEquals(QRScannerActivity.class.getName(), toScanner.getComponent().getClassName());
        return Robolectric.buildActivity(QRScannerActivity.class, toScanner).setup().get();
    }

    /**
     * Scans the text as a QR code, then follows the intent to AuthorizeTvActivity and taps send.
     * It may return before the server answers, so callers wait on the outcome themselves.
     */
    private static AuthorizeTvActivity scanTv(String code) {
        QRScannerActivity scanner = scanner(SignedInHome.start());
        // No raw bytes and no result points are passed, and no camera is involved.
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        Intent toAuthorize = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AuthorizeTvActivity.class.getName(), toAuthorize.getComponent().getClassName());
        AuthorizeTvActivity authorize = Robolectric.buildActivity(AuthorizeTvActivity.class, toAuthorize).setup().get();
        authorize.findViewById(R.id.send_authorize).performClick();
        return authorize;
    }

    /** A TV's code: the scanner knows it by the marker that QRScannerActivity reads. */
    private static final String TV_CODE = QRScannerActivity.Companion.getMAHAR_TV() + "-4821";

    @Test
    public void tvCodeAuthorisesTheTv() {
        // The store must know the code beforehand, or the server refuses it as in the next test.
        api.store().tvCodes.add(TV_CODE);
        AuthorizeTvActivity authorize = scanTv(TV_CODE);
        ApiRule.waitFor(authorize::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(authorize).getNextStartedActivity().getComponent().getClassName());
        // An accepted code is taken out of the store, so it cannot be used twice.
        assertFalse(api.store().tvCodes.contains(TV_CODE));
    }

    @Test
    public void unknownTvCodeIsRefusedWithTheServersMessage() {
        // The suffix -0000 is never put in tvCodes, so the server rejects it.
        AuthorizeTvActivity authorize = scanTv(QRScannerActivity.Companion.getMAHAR_TV() + "-0000");
        // Any shown MaterialDialog with exactly this content text passes. The null check skips
        // dialogs without a content view.
        ApiRule.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog
                && ((MaterialDialog) d).getContentView() != null
                && "The QR code is not valid.".equals(((MaterialDialog) d).getContentView().getText().toString())));
        assertFalse(authorize.isFinishing());
        // After the refusal the screen stays open and its progress bar is hidden again.
        assertEquals(View.GONE, authorize.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void contentLinkOpensTheMovie() {
        QRScannerActivity scanner = scanner(SignedInHome.start());
        scanner.handleResult(new Result("https://example.com/detail/5", null, null, BarcodeFormat.QR_CODE));
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(MovieDetails.class.getName(), next.getComponent().getClassName());
        // The id from the link's last path segment arrives as a String extra.
        assertEquals("5", next.getStringExtra("id"));
    }
}
