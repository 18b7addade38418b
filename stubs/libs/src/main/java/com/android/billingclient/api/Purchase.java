// Stands in for com.android.billingclient.api.Purchase (Google Play Billing Library, not served by
// the registry). The stand-in BillingClient never makes one: nothing is ever bought.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

  private final String purchaseToken;

  private Purchase(String purchaseToken) {
    this.purchaseToken = purchaseToken;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public static final class PurchasesResult {

    private final List<Purchase> purchasesList;

    PurchasesResult(List<Purchase> purchasesList) {
      this.purchasesList = purchasesList;
    }

    public List<Purchase> getPurchasesList() {
      return purchasesList;
    }
  }
}
