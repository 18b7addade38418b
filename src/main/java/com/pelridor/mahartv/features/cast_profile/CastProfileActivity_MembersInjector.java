/*
 * Dagger member injection for CastProfileActivity. create wraps three providers. injectMembers
 * first sets the base log presenter through BaseActivity's injector, then the presenter, then the
 * dialog helper, taking a fresh value from each provider on every call.
 */
package com.pelridor.mahartv.features.cast_profile;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of CastProfileActivity: the base log presenter, its DialogUtils and the
 * cast_profile CastPresenter. Every field is set again on each injectMembers call.
 */
public final class CastProfileActivity_MembersInjector implements MembersInjector<CastProfileActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<CastPresenter> castPresenterProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  public CastProfileActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<CastPresenter> castPresenterProvider, Provider<DialogUtils> dialogUtilsProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.castPresenterProvider = castPresenterProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<CastProfileActivity> create(
      Provider<LogPresenter> logPresenterProvider, Provider<CastPresenter> castPresenterProvider,
      Provider<DialogUtils> dialogUtilsProvider) {
    return new CastProfileActivity_MembersInjector(logPresenterProvider, castPresenterProvider, dialogUtilsProvider);
  }

  @Override
  public void injectMembers(CastProfileActivity instance) {
    // The base class field comes first; the subclass setters follow in declaration order.
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectCastPresenter(instance, castPresenterProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  /**
   * Public and static, so the injector of a subclass can set this same field without its own copy.
   */
  public static void injectCastPresenter(CastProfileActivity instance, CastPresenter castPresenter) {
    instance.castPresenter = castPresenter;
  }

  /**
   * Direct write of the dialog helper field; the value is stored exactly as the provider returned
   * it.
   */
  public static void injectDialogUtils(CastProfileActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
