package com.pelridor.mahartv.injection.module;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelridor.mahartv.network.Constant;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * The one server setting: a base such as "http://127.0.0.1:8080/". Every host the app talks to
     * (main API, log upload, Anada check, certificate service) is derived from it. While it is
     * unset, the main API and the log upload use DEFAULT_SERVER and the others keep the address
     * the code names.
     */
    public static final String SERVER_PROPERTY = "mahartv.server";

    private static final String DEFAULT_SERVER = "http://media.example/";

    private final Context context;

    public NetworkModule(Context context) {
        this.context = context;
    }

    /**
     * The server base, ending with a slash.
     */
    public static String server() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    /**
     * Base URL of the main API (ApiService).
     */
    public static String baseUrl() {
        return server() + "api/v3.3.9/";
    }

    /**
     * path under the set server, or current (the address the code names) while no server is set.
     */
    public static String serverUrl(String path, String current) {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null ? current : server + path;
    }

    @Provides
    ChuckInterceptor provideChuckInterceptor() {
        return new ChuckInterceptor(context);
    }

    @Provides
    StethoInterceptor provideStethoInterceptor() {
        return new StethoInterceptor();
    }

    @Provides
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().setLenient().create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(stethoInterceptor)
                .connectTimeout(Constant.API_SOCKET_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Constant.API_SOCKET_TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
