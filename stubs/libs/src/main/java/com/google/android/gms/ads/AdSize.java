// Stands in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, play-services-ads, not
// served by the registry): plain stand-in, no ads are fetched or shown.
package com.google.android.gms.ads;

public class AdSize {

  public static final AdSize BANNER = new AdSize();

  private AdSize() {
  }
}
