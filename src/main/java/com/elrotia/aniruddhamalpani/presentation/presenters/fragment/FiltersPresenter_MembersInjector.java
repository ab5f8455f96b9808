/*
 * Fills FiltersPresenter.filters with a Dagger Lazy over the Filter list Provider, so the list is
 * made on the first get() and that instance is returned afterwards.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.elrotia.aniruddhamalpani.models.Filter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class FiltersPresenter_MembersInjector implements MembersInjector<FiltersPresenter> {
  private final Provider<List<Filter>> mFiltersProvider;

  public FiltersPresenter_MembersInjector(Provider<List<Filter>> mFiltersProvider) {
    // Active only with Java assertions enabled.
    assert mFiltersProvider != null;
    this.mFiltersProvider = mFiltersProvider;
  }

  public static MembersInjector<FiltersPresenter> create(Provider<List<Filter>> mFiltersProvider) {
    return new FiltersPresenter_MembersInjector(mFiltersProvider);
  }

  @Override
  public void injectMembers(FiltersPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.filters = DoubleCheck.lazy(mFiltersProvider);
  }

  /**
   * Static variant, without the null check on instance.
   */
  public static void injectMFilters(FiltersPresenter instance, Provider<List<Filter>> mFiltersProvider) {
    instance.filters = DoubleCheck.lazy(mFiltersProvider);
  }
}
