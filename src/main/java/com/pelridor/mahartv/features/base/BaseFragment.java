/*
 * Base class for the app's fragments; its lifecycle methods run in a fixed order. onCreate builds
 * a component for this fragment from the app component, passes it to the subclass's inject, and
 * then wraps the injected log presenter in a LoggerHelper. onCreateView inflates the subclass
 * layout and binds its views with ButterKnife, and onViewCreated hands the view to the presenter.
 * onDestroyView detaches the presenter first and only then releases the bindings.
 */
package com.pelridor.mahartv.features.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelridor.mahartv.App;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.injection.component.DaggerConfigPersistentComponent;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.injection.module.FragmentModule;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.logger.LoggerHelper;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every fragment: gets its presenters from the Dagger graph through inject(...), inflates getLayout(), binds its
 * views and attaches its presenter; the presenter is detached with the view.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    public LogPresenter logPresenter;

    public LoggerHelper loggerHelper;

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject must run before the LoggerHelper is built: logPresenter is set only by this
        // injection, so LoggerHelper would get null otherwise. A new component is built on every
        // onCreate, including after the fragment is recreated.
        inject(DaggerConfigPersistentComponent.builder()
                .appComponent(App.get(requireContext()).getComponent())
                .build()
                .fragmentComponent(new FragmentModule(this)));
        loggerHelper = new LoggerHelper(requireContext(), logPresenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        // The Unbinder is kept so that onDestroyView can null the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached only after the view exists and its fields are bound, so its
        // first callback can use them.
        attachView();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached while the bound views still exist; unbind then nulls those
        // fields.
        detachPresenter();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * A drawer page's toolbar: no app logo, the page's title in the chosen language, its drawer item marked.
     */
    protected void initDrawerToolbar(int titleMm, int titleEng, int indicator) {
        FragmentActivity fragmentActivity = requireActivity();
        HomeActivity.hideMaharLogo();
        MMConvertUtils mmConvertUtils = new MMConvertUtils(fragmentActivity);
        // The host is cast to AppCompatActivity, and that cast throws for any other host. The
        // title is set only when the host has a support action bar, using the Myanmar or English
        // string according to the user's language.
        if (((AppCompatActivity) fragmentActivity).getSupportActionBar() != null) {
            ((AppCompatActivity) fragmentActivity).getSupportActionBar().setTitle(mmConvertUtils.convertLanguage(
                    getString(titleMm), getString(titleEng)));
        }
        // Only a HomeActivity host gets its drawer indicator set; other hosts get the title only.
        if (fragmentActivity instanceof HomeActivity) {
            ((HomeActivity) fragmentActivity).setIndicator(indicator);
        }
    }

    /**
     * Layout resource id that onCreateView inflates.
     */
    protected abstract int getLayout();

    /**
     * Must inject this fragment through the given component; that injection is what sets
     * logPresenter.
     */
    protected abstract void inject(FragmentComponent fragmentComponent);

    protected abstract void attachView();

    protected abstract void detachPresenter();
}
