/*
 * Robolectric tests of HomeActivity for the signed-in viewer, covering the promotion dialog's
 * detail button and the mobile-network check, run against the stub API held by ApiRule. Each case
 * signs in, builds the activity, and then waits on the store or the UI, because answers arrive
 * asynchronously. The two MPT cases first set the shadow ConnectivityManager to a connected mobile
 * network. They also preset Global's MPT flag to the opposite of the expected outcome, so a pass
 * shows that the home screen itself set the flag.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.utils.Global;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the signed-in home screen does for the account: the promotion's detail button and the mobile-data check. */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

    /**
     * One stub API serves every case in the class, so store state such as counters and operator
     * networks carries over between cases.
     */
    @ClassRule
    public static final ApiRule api = new ApiRule();

    /**
     * Runs before each case, so every case opens home already signed in as the viewer account.
     */
    @Before
    public void signIn() {
        SignIn.viewer();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the home screen's
     * start-up requests are under way when this returns.
     */
    private static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void promotionDetailOpensThePromotedMovieAndIsCounted() {
        // Reads a baseline because the class-wide store may already hold clicks from other cases;
        // the case expects exactly one more.
        int clicks = api.store().counters.getOrDefault("promo_click_count:1", 0);
        HomeActivity home = openHome();
        // The promotion dialog is added asynchronously, so the wait needs both the fragment and
        // its inflated view; requireView would throw before then.
        ApiRule.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("promote") != null
                && ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("promote")).getView() != null);
        DialogFragment promote = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("promote");
        SignedInHome.tap(promote.requireView().findViewById(R.id.go_detail_btn));

        // getNextStartedActivity consumes the recorded start; the promotion in the stub data
        // points at movie id "5".
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("id"));
        ApiRule.waitFor(() -> api.store().counters.getOrDefault("promo_click_count:1", 0) == clicks + 1);
    }

    @Test
    public void onMobileDataThatIsNotMptTheUserIsTold() {
        // Must run before openHome so that the check made while home starts sees mobile data.
        onMobileData();
        // Starting at true means only the home screen's check can turn the flag false.
        Global.INSTANCE.setMptNetwork(true);
        openHome();
        ApiRule.waitFor(HomeServicesTest::toldNotMpt);
        assertFalse(Global.INSTANCE.isMptNetwork());
    }

    @Test
    public void onMptMobileDataHomeGoesOnOverTheMptNetwork() {
        api.store().operatorNetworks.add(new Store.OperatorNetwork("127.0.0.1", "09420000001", "MPT"));
        try {
            onMobileData();
            Global.INSTANCE.setMptNetwork(false);
            openHome();
            ApiRule.waitFor(Global.INSTANCE::isMptNetwork);
            // After the flag turns true, a further second of wall time is allowed to pass so that
            // a late "not MPT" dialog would have appeared before the negative assertion.
            long settled = System.currentTimeMillis() + 1000;
            ApiRule.waitFor(() -> System.currentTimeMillis() > settled);
            assertFalse(toldNotMpt());
            assertTrue(Global.INSTANCE.isMptNetwork());
        } finally {
            api.store().operatorNetworks.clear();
        }
    }

    private static void onMobileData() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Makes the active network a connected TYPE_MOBILE network with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static boolean toldNotMpt() {
        // Scans every dialog shown so far, not only the latest, because other dialogs such as the
        // promotion can open after this one; the content text must match exactly.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog
                && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                && ((MaterialDialog) d).getContentView().getText().toString().equals("Your mobile data is not MPT network"));
    }
}
