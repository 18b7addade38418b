package com.pelridor.mahartv.injection.component;

import android.app.Application;
import android.content.Context;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.injection.ApplicationContext;
import com.pelridor.mahartv.injection.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton bindings are created once per AppComponent instance. Dependent components can see only
 * the methods listed below.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    //Nit: To give access to members in child component we need to expose them. (to use from extra modules)
    @ApplicationContext
    Context context();

    Application application();

    DataManager apiManager();
}
