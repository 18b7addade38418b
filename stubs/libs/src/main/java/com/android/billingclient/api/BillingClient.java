// Stands in for com.android.billingclient.api.BillingClient (Google Play Billing Library,
// billingclient, not served by the registry): plain stand-in, billing answers unpaid. Nothing is
// ever bought: startConnection answers BILLING_UNAVAILABLE, querySkuDetailsAsync answers it with no
// products, launchBillingFlow answers it (also to the PurchasesUpdatedListener, with no purchases)
// and queryPurchases holds no purchases. Answers to listeners are posted to the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public final class BillingClient {

  private static final BillingResult UNAVAILABLE =
      new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);

  private final PurchasesUpdatedListener purchasesUpdatedListener;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
    this.purchasesUpdatedListener = purchasesUpdatedListener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public void startConnection(BillingClientStateListener listener) {
    mainHandler.post(() -> listener.onBillingSetupFinished(UNAVAILABLE));
  }

  public void endConnection() {
  }

  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
    mainHandler.post(() -> listener.onSkuDetailsResponse(UNAVAILABLE, new ArrayList<>()));
  }

  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    if (purchasesUpdatedListener != null) {
      mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(UNAVAILABLE, null));
    }
    return UNAVAILABLE;
  }

  public Purchase.PurchasesResult queryPurchases(String skuType) {
    return new Purchase.PurchasesResult(new ArrayList<>());
  }

  public static final class Builder {

    private PurchasesUpdatedListener listener;

    private Builder() {
    }

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  public static final class BillingResponseCode {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    private BillingResponseCode() {
    }
  }

  public static final class SkuType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    private SkuType() {
    }
  }
}
