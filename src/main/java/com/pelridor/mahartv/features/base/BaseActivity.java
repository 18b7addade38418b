/*
 * Builds a new config-persistent component in every onCreate from the App's component and gives
 * the subclass its activity component. Injected fields, logPresenter among them, are therefore set
 * before loggerHelper and httpApi are made. The layout is set before ButterKnife binds, so the
 * bound views exist when attachView runs last. onDestroy runs this in reverse.
 */
package com.pelridor.mahartv.features.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelridor.mahartv.App;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.injection.component.DaggerConfigPersistentComponent;
import com.pelridor.mahartv.injection.module.ActivityModule;
import com.pelridor.mahartv.utils.logger.LoggerHelper;
import com.pelridor.mahartv.utils.network.HttpApi;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: shows getLayout(), binds its views, gets its presenters from the Dagger graph through inject(...),
 * then attaches them; they are detached when the screen is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    public LogPresenter logPresenter;

    public LoggerHelper loggerHelper;

    public HttpApi httpApi;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(DaggerConfigPersistentComponent.builder()
                .appComponent(App.get(this).getComponent())
                .build()
                .activityComponent(new ActivityModule(this)));
        // Must come after inject, because it is handed logPresenter.
        loggerHelper = new LoggerHelper(this, logPresenter);
        httpApi = HttpApi.Companion.create(this);
        setContentView(getLayout());
        // Must follow setContentView; binding earlier finds no views and the required bindings
        // throw.
        unbinder = ButterKnife.bind(this);
        attachView();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before unbind nulls the views, so no callback during teardown
        // reaches a cleared field.
        detachPresenter();
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayout();

    protected abstract void inject(ActivityComponent activityComponent);

    protected abstract void attachView();

    protected abstract void detachPresenter();
}
