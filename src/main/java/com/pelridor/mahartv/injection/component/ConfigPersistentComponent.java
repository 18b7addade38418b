package com.pelridor.mahartv.injection.component;

import com.pelridor.mahartv.injection.ConfigPersistent;
import com.pelridor.mahartv.injection.module.ActivityModule;
import com.pelridor.mahartv.injection.module.FragmentModule;

import dagger.Component;

/**
 * A dagger component that will be retain the lifetime of a component that is required to
 * survive configuration changes such as screen rotation.
 */
@ConfigPersistent
@Component(dependencies = AppComponent.class)
public interface ConfigPersistentComponent {
    ActivityComponent activityComponent(ActivityModule activityModule);
    FragmentComponent fragmentComponent(FragmentModule fragmentModule);

    DialogFragmentComponent dialogFragmentComponent(DialogFragmentModule dialogFragmentModule);
}
