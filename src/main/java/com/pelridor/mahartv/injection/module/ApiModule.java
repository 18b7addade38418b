/*
 * Builds one ApiService per singleton scope by letting the Retrofit from NetworkModule create an
 * implementation of the interface.
 */
package com.pelridor.mahartv.injection.module;

import com.pelridor.mahartv.data.remote.ApiService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module(includes = NetworkModule.class)
public class ApiModule {
    @Provides
    @Singleton
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
