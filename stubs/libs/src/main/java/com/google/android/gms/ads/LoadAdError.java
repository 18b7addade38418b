// Stands in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, play-services-ads,
// not served by the registry): plain stand-in, no ads are fetched or shown.
package com.google.android.gms.ads;

public class LoadAdError {

  /** The request was fine but there is no ad to show. */
  public static final int ERROR_CODE_NO_FILL = 3;

  private final int code;

  public LoadAdError(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
