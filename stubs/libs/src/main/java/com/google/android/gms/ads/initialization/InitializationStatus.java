// Stands in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads
// SDK, play-services-ads, not served by the registry): plain stand-in, no ads are fetched or shown.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
