package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.purchase_list.PurchaseListFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.LocalDate;

/** Rental movies (drawer item 2): the user's rentals with the time left, a row's action, and the error panel's retry. */
@RunWith(RobolectricTestRunner.class)
public class RentalTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    private static View row(RecyclerView rv, int position) {
        SignedInHome.waitWithClock(() -> rv.findViewHolderForAdapterPosition(position) != null
                && ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_tv)).length() > 0);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String expiry(View row) {
        return ((TextView) row.findViewById(R.id.expire_tv)).getText().toString();
    }

    @Test
    public void rentalsShowTimeLeftAndExpiredOnes() {
        api.store().users.get(1).rentals.add(new Store.Rental(5, 0, 0, LocalDate.now().plusDays(3).toString()));
        HomeActivity home = SignedInHome.start();
        PurchaseListFragment rentals = SignedInHome.open(home, 2);
        RecyclerView rv = rentals.requireView().findViewById(R.id.recycler_view);

        assertEquals("Expiry :  Left: 3 days ", expiry(row(rv, 0)));
        assertEquals("Expiry :  Expired", expiry(row(rv, 1)));
        api.store().users.get(1).rentals.remove(1);
    }

    @Test
    public void rowOpensTheRentedMovie() {
        HomeActivity home = SignedInHome.start();
        PurchaseListFragment rentals = SignedInHome.open(home, 2);
        RecyclerView rv = rentals.requireView().findViewById(R.id.recycler_view);
        row(rv, 0).findViewById(R.id.action_btn).performClick();

        Intent toDetail = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieDetails.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("6", toDetail.getStringExtra("id"));
    }

    @Test
    public void noRentalsShowsTheEmptyMessage() {
        HomeActivity home = SignedInHome.start("second@example.com", "second123");
        PurchaseListFragment rentals = SignedInHome.open(home, 2);
        ErrorView error = rentals.requireView().findViewById(R.id.error_view);
        SignedInHome.waitWithClock(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.empty_data_en),
                ((TextView) error.findViewById(R.id.error_message_tv)).getText().toString());
    }

    @Test
    public void offlineShowsTheNetworkErrorAndRetryLoadsOnceOnline() {
        HomeActivity home = SignedInHome.start();
        setOnline(false);
        PurchaseListFragment rentals = SignedInHome.open(home, 2);
        ErrorView error = rentals.requireView().findViewById(R.id.error_view);
        SignedInHome.waitWithClock(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.network_error_en),
                ((TextView) error.findViewById(R.id.error_message_tv)).getText().toString());

        setOnline(true);
        error.findViewById(R.id.click_tv).performClick();
        RecyclerView rv = rentals.requireView().findViewById(R.id.recycler_view);
        assertEquals("Expiry :  Expired", expiry(row(rv, 0)));
        assertEquals(View.GONE, error.getVisibility());
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
