package com.pelridor.mahartv;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelridor.mahartv.data.model.response.CertificatePostModel;
import com.pelridor.mahartv.downloadmanager.CustomMission;
import com.pelridor.mahartv.downloadmanager.CustomNotifications;
import com.pelridor.mahartv.injection.component.AppComponent;
import com.pelridor.mahartv.injection.component.DaggerAppComponent;
import com.pelridor.mahartv.injection.module.AppModule;
import com.pelridor.mahartv.injection.module.NetworkModule;
import com.pelridor.mahartv.network.repository.PostRepository;
import com.pelridor.mahartv.utils.network.NetworkApi;

import java.util.HashSet;
import java.util.Set;

import zlc.season.rxdownload3.core.DownloadConfig;

public class App extends Application {

    private static App instance;

    private AppComponent appComponent;

    public NetworkApi logNetwork;

    public Set<JsonObject> logArr = new HashSet<>();

    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule(this))
                .build();
        logNetwork = NetworkApi.Companion.create(this);
        DownloadConfig.init(DownloadConfig.Builder.create(this)
                .setNotificationFactory(new CustomNotifications())
                .setMissionClass(CustomMission.class));
        // The observer posts the certificate when the process lifecycle reaches ON_CREATE.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifeCycleObserver());
    }

    /** Where the players read streams and files from; the bandwidth meter, when given, watches every transfer. */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(this, bandwidthMeter,
                new DefaultHttpDataSourceFactory(Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter));
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    public static void postCertificateData(String time) {
        new PostRepository(instance).sendCertificateData1(new CertificatePostModel(time));
    }
}
