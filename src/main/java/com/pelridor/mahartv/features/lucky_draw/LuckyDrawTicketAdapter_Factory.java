/*
 * Builds LuckyDrawTicketAdapter instances for Dagger from a coin-total provider and a
 * click-listener provider.
 */
package com.pelridor.mahartv.features.lucky_draw;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LuckyDrawTicketAdapter_Factory implements Factory<LuckyDrawTicketAdapter> {
  private final Provider<Integer> totalCoinsProvider;

  private final Provider<LuckyDrawTicketAdapter.LuckyDrawTicketClickListener> luckyDrawTicketClickListenerProvider;

  public LuckyDrawTicketAdapter_Factory(
      Provider<Integer> totalCoinsProvider,
      Provider<LuckyDrawTicketAdapter.LuckyDrawTicketClickListener> luckyDrawTicketClickListenerProvider) {
    this.totalCoinsProvider = totalCoinsProvider;
    this.luckyDrawTicketClickListenerProvider = luckyDrawTicketClickListenerProvider;
  }

  @Override
  public LuckyDrawTicketAdapter get() {
    return new LuckyDrawTicketAdapter(totalCoinsProvider.get(), luckyDrawTicketClickListenerProvider.get());
  }

  /**
   * Wraps the two providers without reading them; no adapter is created until get is called.
   */
  public static LuckyDrawTicketAdapter_Factory create(
      Provider<Integer> totalCoinsProvider,
      Provider<LuckyDrawTicketAdapter.LuckyDrawTicketClickListener> luckyDrawTicketClickListenerProvider) {
    return new LuckyDrawTicketAdapter_Factory(totalCoinsProvider, luckyDrawTicketClickListenerProvider);
  }

  /**
   * Builds an adapter straight from the given values, without going through the providers.
   */
  public static LuckyDrawTicketAdapter newLuckyDrawTicketAdapter(int totalCoins,
      LuckyDrawTicketAdapter.LuckyDrawTicketClickListener luckyDrawTicketClickListener) {
    return new LuckyDrawTicketAdapter(totalCoins, luckyDrawTicketClickListener);
  }
}
