/*
 * Supplies a ChuckInterceptor to Dagger by calling NetworkModule.provideChuckInterceptor and
 * throwing a NullPointerException if it returns null. The static proxy method runs the same call
 * and check for callers that hold a module but no factory.
 */
package com.pelridor.mahartv.injection.module;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideChuckInterceptorFactory implements Factory<ChuckInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideChuckInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ChuckInterceptor get() {
    // Nothing is cached, so each get call asks the module again.
    return Preconditions.checkNotNull(
        module.provideChuckInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideChuckInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideChuckInterceptorFactory(module);
  }

  /**
   * Same result and null check as get, but it takes the module as an argument and needs no factory
   * instance.
   */
  public static ChuckInterceptor proxyProvideChuckInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideChuckInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
