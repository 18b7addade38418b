/*
 * Dagger member injection for CastActitivy. create wraps the three providers, and injectMembers
 * takes one value from each on every call. The log presenter is set through BaseActivity's
 * injector because that field belongs to the base class. The static setters are public, so other
 * injectors can reuse them.
 */
package com.pelridor.mahartv.features.cast;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.cast_profile.CastAdapter;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of CastActitivy: the base log presenter, its presenter and the title
 * grid adapter. Every field is set again on each injectMembers call.
 */
public final class CastActitivy_MembersInjector implements MembersInjector<CastActitivy> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<CastPresenter> presenterProvider;

  private final Provider<CastAdapter> adapterProvider;

  public CastActitivy_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<CastPresenter> presenterProvider, Provider<CastAdapter> adapterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<CastActitivy> create(Provider<LogPresenter> logPresenterProvider,
      Provider<CastPresenter> presenterProvider, Provider<CastAdapter> adapterProvider) {
    return new CastActitivy_MembersInjector(logPresenterProvider, presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(CastActitivy instance) {
    // The base class field is set first, then this class's own two fields.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(CastActitivy instance, CastPresenter presenter) {
    // Writes the lateinit property's backing field directly; Kotlin gives that field the public
    // visibility of the property.
    instance.presenter = presenter;
  }

  public static void injectAdapter(CastActitivy instance, CastAdapter adapter) {
    // Same direct write for the grid adapter that onCreate installs on the RecyclerView.
    instance.adapter = adapter;
  }
}
