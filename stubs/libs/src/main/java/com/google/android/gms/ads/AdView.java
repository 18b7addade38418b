// Stands in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, play-services-ads, not
// served by the registry): plain stand-in, no ads are fetched or shown. An empty view; loadAd
// answers the AdListener, posted to the main thread, with onAdFailedToLoad(LoadAdError with code
// ERROR_CODE_NO_FILL), so the app's own fallback runs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest adRequest) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adListener != null) {
        adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL));
      }
    });
  }
}
