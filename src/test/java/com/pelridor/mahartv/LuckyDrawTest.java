package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.lucky_draw.LuckyDrawFragment;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Lucky draw (drawer item 7): tickets with the coin balance, and buying tickets with coins. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @After
    public void noCoins() {
        api.store().users.get(1).coin = 0;
    }

    private View luckyDraw() {
        HomeActivity home = SignedInHome.start();
        LuckyDrawFragment fragment = SignedInHome.open(home, 7);
        return fragment.requireView();
    }

    private static View ticket(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.rv_tickets);
        ApiRule.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ticketsShowWithTheUsersBalance() {
        View root = luckyDraw();
        View silver = ticket(root, 0);
        assertEquals("silver", text(silver, R.id.tv_lucky_draw_item_title));
        assertEquals("50 Coin(s) per ticket", text(silver, R.id.tv_lucky_draw_item_price));
        assertEquals("gold", text(ticket(root, 1), R.id.tv_lucky_draw_item_title));
        assertEquals("Viewer", text(root, R.id.tv_lucky_draw_name));
        assertEquals("0", text(root, R.id.tv_lucky_draw_coins));
    }

    @Test
    public void aTicketBeyondTheBalanceIsRefused() {
        View silver = ticket(luckyDraw(), 0);
        silver.findViewById(R.id.btn_lucky_draw_item_add).performClick();
        assertEquals("0", text(silver, R.id.tv_lucky_draw_item_count));
        assertEquals("Insufficient coin(s)", SignedInHome.lastToast());
    }

    @Test
    public void aRefusedPurchaseKeepsTheCoins() {
        api.store().users.get(1).coin = 120;
        View root = luckyDraw();
        View silver = ticket(root, 0);
        silver.findViewById(R.id.btn_lucky_draw_item_add).performClick();
        assertEquals("1", text(silver, R.id.tv_lucky_draw_item_count));
        silver.findViewById(R.id.btn_lucky_draw_item_purchase).performClick();

        Dialog waiting = ShadowDialog.getLatestDialog();
        ApiRule.waitFor(() -> !waiting.isShowing());
        assertEquals("120", text(root, R.id.tv_lucky_draw_coins));
        assertEquals("120", new PreferencesHelper(root.getContext()).getUserData().getCoin());
    }
}
