/*
 * Injection and attachView happen in onCreate, before any view exists. View binding happens in
 * onCreateView and is undone in onDestroyView, which also detaches the presenter. attachView
 * therefore runs once per fragment instance, while detachPresenter runs each time the view is
 * destroyed.
 */
package com.pelridor.mahartv.features.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelridor.mahartv.App;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.injection.component.DaggerConfigPersistentComponent;
import com.pelridor.mahartv.injection.component.DialogFragmentComponent;
import com.pelridor.mahartv.injection.component.DialogFragmentModule;
import com.pelridor.mahartv.utils.logger.LoggerHelper;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every dialog screen: gets its presenters from the Dagger graph through inject(...), inflates getLayout(), binds
 * its views and attaches its presenter; the presenter is detached with the view.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Inject
    public LogPresenter logPresenter;

    public LoggerHelper loggerHelper;

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws if the fragment is not attached; in onCreate it already is,
        // because onAttach runs earlier.
        inject(DaggerConfigPersistentComponent.builder()
                .appComponent(App.get(requireContext()).getComponent())
                .build()
                .dialogFragmentComponent(new DialogFragmentModule(this)));
        loggerHelper = new LoggerHelper(requireContext(), logPresenter);
        attachView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the view is only returned, and the fragment adds it to its
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching before unbind keeps presenter callbacks away from views that are about to be
        // nulled.
        detachPresenter();
        unbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayout();

    protected abstract void inject(DialogFragmentComponent dialogFragmentComponent);

    protected abstract void attachView();

    protected abstract void detachPresenter();
}
