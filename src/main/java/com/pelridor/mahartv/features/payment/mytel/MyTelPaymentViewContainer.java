/*
 * Hosts a PaymentFragment inside a frame layout and hands it the "link" URL taken from the
 * launching intent. onCreate adds the fragment once, tagged with its class name, and
 * onActivityResult forwards every result to it.
 */
package com.pelridor.mahartv.features.payment.mytel;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.payment.PaymentFragment;

import timber.log.Timber;

public class MyTelPaymentViewContainer extends AppCompatActivity{

    private FragmentManager mFragmentManager;
    private PaymentFragment mAgentWebFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_webview);

        // Get a fragment.
        mFragmentManager = getSupportFragmentManager();
        Timber.i("payment container " + getUrl());
        // After the activity is recreated, the fragment manager still holds the fragment under
        // this tag, so it is reused and no second one is added. Both paths leave mAgentWebFragment
        // set, which onActivityResult relies on.
        mAgentWebFragment = (PaymentFragment) mFragmentManager.findFragmentByTag(PaymentFragment.class.getName());
        if (mAgentWebFragment != null) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        mAgentWebFragment = PaymentFragment.getInstance(bundle);
        ft.add(R.id.container_framelayout, mAgentWebFragment, PaymentFragment.class.getName());
        // The URL goes under "url_key" into the same bundle that was passed to getInstance, and
        // this happens before commit.
        bundle.putString("url_key", getUrl());
        ft.commit();
    }

    public String getUrl() {
        // Null when the intent carries no "link" extra.
        return this.getIntent().getStringExtra("link");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAgentWebFragment.onActivityResult(requestCode,resultCode,data);
    }
}
