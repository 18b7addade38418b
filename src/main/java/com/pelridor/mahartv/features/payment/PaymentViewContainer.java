/*
 * Hosts a PaymentFragment that shows the address passed in the launching intent's "link" extra. On
 * first creation it adds the fragment, tagged with its class name. After the activity is
 * recreated, it reuses the fragment that the FragmentManager restored. Activity results are passed
 * on to that fragment.
 */
package com.pelridor.mahartv.features.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelridor.mahartv.R;

import timber.log.Timber;

public class PaymentViewContainer extends AppCompatActivity {

    private PaymentFragment mAgentWebFragment;
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_webview);

        mFragmentManager = getSupportFragmentManager();
        Timber.i("payment container " + getUrl());
        // Looking up by tag avoids adding a second fragment when the activity is recreated,
        // because saved fragments are restored on their own.
        PaymentFragment restored = (PaymentFragment) mFragmentManager
                .findFragmentByTag(PaymentFragment.class.getName());
        if (restored != null) {
            mAgentWebFragment = restored;
            return;
        }
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Bundle mBundle = new Bundle();
        mAgentWebFragment = PaymentFragment.getInstance(mBundle);
        mFragmentTransaction
                .add(R.id.container_framelayout,
                        mAgentWebFragment,
                        PaymentFragment.class.getName());
        // The fragment finds the link under "url_key"; the value is null if the intent has no
        // "link" extra.
        mBundle.putString("url_key", getUrl());
        mFragmentTransaction.commit();
    }

    public String getUrl() {
        // Returns null when the launching intent has no "link" extra.
        return this.getIntent().getStringExtra("link");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mAgentWebFragment is assigned on both paths through onCreate, so results reach whichever
        // fragment instance is currently shown.
        mAgentWebFragment.onActivityResult(requestCode, resultCode, data);
    }
}
