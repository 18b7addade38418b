/*
 * Supplies OkHttpClient instances by passing a logging interceptor and a Stetho interceptor to
 * NetworkModule.provideOkHttpClient. The two interceptor providers are stored at construction and
 * queried only inside get(), so no client is built until one is requested. The static proxy
 * variant skips the providers and takes ready-made interceptor instances.
 */
package com.pelridor.mahartv.injection.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  // Queried once per get(); whether each client gets a fresh logging interceptor depends on how
  // this provider is scoped.
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the logging interceptor is resolved before
    // the Stetho one. If the module returns a null client, a NullPointerException is thrown with
    // this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(httpLoggingInterceptorProvider.get(), stethoInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, httpLoggingInterceptorProvider, stethoInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(httpLoggingInterceptor, stethoInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
