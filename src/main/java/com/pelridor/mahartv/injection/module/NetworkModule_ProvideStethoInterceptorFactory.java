/*
 * Supplies a StethoInterceptor by calling NetworkModule.provideStethoInterceptor, which needs no
 * inputs, so the module is the only thing held.
 */
package com.pelridor.mahartv.injection.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideStethoInterceptorFactory implements Factory<StethoInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideStethoInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    // Each get() calls the module again and nothing is cached here; a null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideStethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideStethoInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideStethoInterceptorFactory(module);
  }

  // Static form for callers that already hold the module instance, with the same null check.
  public static StethoInterceptor proxyProvideStethoInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideStethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
