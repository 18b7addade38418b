// Stands in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not served by
// the registry): plain stand-in, logEvent records and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  private FirebaseAnalytics() {
  }

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public void logEvent(String name, Bundle params) {
  }

  public static class Event {
    public static final String SELECT_CONTENT = "select_content";
  }

  public static class Param {
    public static final String ITEM_ID = "item_id";
    public static final String ITEM_NAME = "item_name";
    public static final String CONTENT_TYPE = "content_type";
  }
}
