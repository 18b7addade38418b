/*
 * Works the redeem screen, opened from the signed-in home through SignedInHome. One test enters a
 * code the server's billing side does not accept. It checks the refusal toast and that neither the
 * screen nor the store's user gains coins. The other seeds twelve top-ups into that user's coin
 * history and waits for the first page of ten and the banner. It then scrolls to the end of that
 * page so the last two load.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelridor.mahartv.features.dinger.DingerFragment;
import com.pelridor.mahartv.features.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Redeem centre (drawer item 6): a top-up code the billing stand-in does not know is refused; banners and top-up history. */
@RunWith(RobolectricTestRunner.class)
public class DingerTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void invalidRedeemCodeIsRefused() {
        HomeActivity home = SignedInHome.start();
        DingerFragment dinger = SignedInHome.open(home, 6);
        View root = dinger.requireView();
        ((EditText) root.findViewById(R.id.dinger_code_et)).setText("1234-5678-9012");
        root.findViewById(R.id.dinger_redeem_btn).performClick();

        ApiRule.waitFor(() -> "The redeem code is not valid.".equals(SignedInHome.lastToast()));
        assertEquals("Coins: 0", ((TextView) root.findViewById(R.id.dinger_coin_tv)).getText().toString());
        assertEquals(0, api.store().users.get(1).coin);
    }

    @Test
    public void bannersAndTopUpHistoryShowPageByPage() {
        List<JsonObject> history = api.store().users.get(1).coinHistory;
        for (int i = 1; i <= 12; i++) {
            JsonObject topUp = new JsonObject();
            topUp.addProperty("id", i);
            topUp.addProperty("description_en", "Top-up " + i);
            topUp.addProperty("description_my", "Top-up " + i);
            topUp.addProperty("coin", String.valueOf(10 * i));
            topUp.addProperty("created_at", "2024-06-01 08:00:00");
            history.add(topUp);
        }
        try {
            HomeActivity home = SignedInHome.start();
            View root = ((DingerFragment) SignedInHome.open(home, 6)).requireView();
            RecyclerView rv = root.findViewById(R.id.recycler_view);
            ApiRule.waitFor(() -> rv.getAdapter().getItemCount() == 10);
            ApiRule.waitFor(() -> root.findViewById(R.id.dinger_banner).getVisibility() == View.VISIBLE);

            // A 400-pixel-high layout shows only a few rows, so scrolling to position 9, the last
            // of page one, is what asks for page two.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 400);
            rv.scrollToPosition(9);
            ApiRule.waitFor(() -> rv.getAdapter().getItemCount() == 12);
            // Back at the top, the first row is still Top-up 1, so page two was appended after
            // page one in the seeded order.
            rv.scrollToPosition(0);
            ApiRule.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
            assertEquals("Top-up 1", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.dinger_history_desc_tv)).getText().toString());
        } finally {
            // The history is shared by the class's tests, so the twelve entries are removed even
            // if an assertion fails.
            history.clear();
        }
    }
}
