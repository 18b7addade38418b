/*
 * Supplies Retrofit by handing an OkHttpClient and a Gson to NetworkModule.provideRetrofit. Its
 * Retrofit output is the type that ApiModule's factory consumes to create ApiService.
 */
package com.pelridor.mahartv.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client is pulled first and then Gson, each from its provider on every call. Nothing is
    // cached here, so two get() calls ask the module for two Retrofit objects.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
      Gson gson) {
    // The static form takes ready instances; a null Retrofit still throws a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
