package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridor.mahartv.features.dinger.DingerFragment;
import com.pelridor.mahartv.features.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Redeem centre (drawer item 6): a top-up code the billing stand-in does not know is refused. */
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
}
