// Stands in for com.android.billingclient.api.SkuDetails (Google Play Billing Library, not served
// by the registry): a Play product. The stand-in BillingClient finds none, so none is ever made.
package com.android.billingclient.api;

public final class SkuDetails {

  private SkuDetails() {
  }
}
