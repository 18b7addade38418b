// Stands in for com.facebook.stetho.okhttp3.StethoInterceptor (Stetho, not served by the registry):
// an OkHttp interceptor that passes every request on unchanged (no debugging bridge).
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
