// Stands in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, play-services-ads, not
// served by the registry): plain stand-in, no ads are fetched or shown.
package com.google.android.gms.ads;

public class AdRequest {

  private AdRequest() {
  }

  public static class Builder {

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
