/*
 * Dagger factory that builds a new MenuCategoriesAdapter on each get call, from a Glide
 * RequestManager provider and a single String provider.
 */
package com.pelridor.mahartv.features.adapter;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuCategoriesAdapter_Factory implements
    Factory<MenuCategoriesAdapter> {
  private final Provider<RequestManager> glideProvider;

  private final Provider<String> categoryTitleAndCategoryTypeProvider;

  public MenuCategoriesAdapter_Factory(Provider<RequestManager> glideProvider,
      Provider<String> categoryTitleAndCategoryTypeProvider) {
    this.glideProvider = glideProvider;
    this.categoryTitleAndCategoryTypeProvider = categoryTitleAndCategoryTypeProvider;
  }

  @Override
  public MenuCategoriesAdapter get() {
    // Both String arguments come from two separate get calls on the same provider, so each
    // receives whatever that provider returns on its call, in argument order.
    return new MenuCategoriesAdapter(glideProvider.get(), categoryTitleAndCategoryTypeProvider.get(), categoryTitleAndCategoryTypeProvider.get());
  }

  public static MenuCategoriesAdapter_Factory create(
      Provider<RequestManager> glideProvider,
      Provider<String> categoryTitleAndCategoryTypeProvider) {
    return new MenuCategoriesAdapter_Factory(glideProvider, categoryTitleAndCategoryTypeProvider);
  }
}
