/*
 * Builds the app-wide object graph for Dagger from AppModule, ApiModule and NetworkModule.
 * initialize creates providers in dependency order: the logging and Stetho interceptors feed the
 * OkHttpClient, which together with Gson feeds Retrofit, then ApiService, then DataManager. The
 * two interceptor providers are not wrapped in DoubleCheck, so they are not cached. context and
 * application call AppModule directly on every call.
 */
package com.pelridor.mahartv.injection.component;

import android.app.Application;
import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.DataManager_Factory;
import com.pelridor.mahartv.data.remote.ApiService;
import com.pelridor.mahartv.injection.module.ApiModule;
import com.pelridor.mahartv.injection.module.ApiModule_ProvideApiServiceFactory;
import com.pelridor.mahartv.injection.module.AppModule;
import com.pelridor.mahartv.injection.module.NetworkModule;
import com.pelridor.mahartv.injection.module.NetworkModule_ProvideGsonFactory;
import com.pelridor.mahartv.injection.module.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.pelridor.mahartv.injection.module.NetworkModule_ProvideOkHttpClientFactory;
import com.pelridor.mahartv.injection.module.NetworkModule_ProvideRetrofitFactory;
import com.pelridor.mahartv.injection.module.NetworkModule_ProvideStethoInterceptorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * The singleton graph: one OkHttpClient, Gson, Retrofit, ApiService and DataManager per instance,
 * each built the first time it is asked for.
 */
public final class DaggerAppComponent implements AppComponent {
  private AppModule appModule;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<StethoInterceptor> provideStethoInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<DataManager> dataManagerProvider;

  /**
   * Reached only through Builder.build, after its module checks.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // appModule is kept as a field because context and application call it directly, not through a
    // provider.
    this.appModule = builder.appModule;
    this.provideHttpLoggingInterceptorProvider = NetworkModule_ProvideHttpLoggingInterceptorFactory.create(builder.networkModule);
    this.provideStethoInterceptorProvider = NetworkModule_ProvideStethoInterceptorFactory.create(builder.networkModule);
    // Each provider is created after the providers passed into it, because the factories receive
    // them at creation; moving a line above one of its inputs would hand it a null field.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideHttpLoggingInterceptorProvider, provideStethoInterceptorProvider));
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonProvider));
    this.provideApiServiceProvider = DoubleCheck.provider(ApiModule_ProvideApiServiceFactory.create(builder.apiModule, provideRetrofitProvider));
    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(provideApiServiceProvider));
  }

  @Override
  public Context context() {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(appModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DataManager apiManager() {
    // Every call returns the same DataManager, held by its DoubleCheck provider.
    return dataManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * AppModule and NetworkModule take arguments and must be set; ApiModule has a default.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        // A missing ApiModule is replaced by a new default one, while the other two modules make
        // build throw.
        this.apiModule = new ApiModule();
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // The setters reject null at once through checkNotNull, so build only has to catch modules
      // that were never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
