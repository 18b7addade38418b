/*
 * Injects PlayerActivity's dependencies: injectMembers first sets the LogPresenter declared on the
 * base activity through BaseActivity_MembersInjector, then the activity's own PlayerPresenter.
 * Each value is taken from its Provider at the moment of injection, so whether it is shared or
 * fresh depends on that provider.
 */
package com.pelridor.mahartv.features.Player;

import com.pelridor.mahartv.features.base.BaseActivity_MembersInjector;
import com.pelridor.mahartv.features.log.LogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<LogPresenter> logPresenterProvider;

  private final Provider<PlayerPresenter> presenterProvider;

  public PlayerActivity_MembersInjector(Provider<LogPresenter> logPresenterProvider,
      Provider<PlayerPresenter> presenterProvider) {
    this.logPresenterProvider = logPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlayerActivity> create(Provider<LogPresenter> logPresenterProvider,
      Provider<PlayerPresenter> presenterProvider) {
    return new PlayerActivity_MembersInjector(logPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    BaseActivity_MembersInjector.injectLogPresenter(instance, logPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PlayerActivity instance, PlayerPresenter presenter) {
    // Assigns the field directly, so presenter must be non-private and visible within this
    // package.
    instance.presenter = presenter;
  }
}
