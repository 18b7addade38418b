// Stands in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, play-services-ads,
// not served by the registry): plain stand-in, no ads are fetched or shown. AdView only ever calls
// onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(LoadAdError adError) {
  }

  public void onAdOpened() {
  }

  public void onAdClicked() {
  }

  public void onAdClosed() {
  }
}
