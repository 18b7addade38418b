/*
 * Fills the fragment's injected fields. injectMembers first sets the log presenter through
 * BaseFragment's injector and then sets the lucky draw presenter, asking both providers again on
 * each call. injectPresenter can assign the field directly because presenter is package-private in
 * LuckyDrawFragment.
 */
package com.pelridor.mahartv.features.lucky_draw;

import com.pelridor.mahartv.features.base.BaseFragment_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckyDrawFragment_MembersInjector implements MembersInjector<LuckyDrawFragment> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<LuckyDrawFragmentPresenter> presenterProvider;

  public LuckyDrawFragment_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<LuckyDrawFragmentPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LuckyDrawFragment> create(
      Provider<LogPresenter> logPresenterProvider,
      Provider<LuckyDrawFragmentPresenter> presenterProvider) {
    return new LuckyDrawFragment_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LuckyDrawFragment instance) {
    BaseFragment_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the presenter with no checks and can be used on its own to set only that field.
   */
  public static void injectPresenter(LuckyDrawFragment instance,
      LuckyDrawFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
