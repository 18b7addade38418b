/*
 * Dagger module that binds the Application given to its constructor and pulls ApiModule's bindings
 * into any graph that installs it.
 */
package com.pelridor.mahartv.injection.module;

import android.app.Application;
import android.content.Context;

import com.pelridor.mahartv.injection.ApplicationContext;

import dagger.Module;
import dagger.Provides;

@Module(includes = ApiModule.class)
public class AppModule {
    protected final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    /**
     * Same object as provideApplication, exposed as Context under the qualifier.
     */
    @Provides
    @ApplicationContext
    public Context provideContext() {
        return application;
    }
}
