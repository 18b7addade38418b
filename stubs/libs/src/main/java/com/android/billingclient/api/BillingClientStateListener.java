// Stands in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing
// Library, not served by the registry).
package com.android.billingclient.api;

public interface BillingClientStateListener {

  void onBillingSetupFinished(BillingResult billingResult);

  void onBillingServiceDisconnected();
}
