/*
 * Dagger factory that builds a FilterDataStore from a Context taken from a javax.inject Provider.
 * get resolves the provider and constructs a new FilterDataStore on every call, with no caching of
 * its own.
 */
package com.project.filter.datastore;

import android.content.Context;

import dagger.internal.Provider;

public final class FilterDataStore_Factory implements Provider<FilterDataStore> {
  private final javax.inject.Provider<Context> contextProvider;

  public FilterDataStore_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FilterDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static FilterDataStore_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new FilterDataStore_Factory(contextProvider);
  }

  /**
   * Lets code that already holds a Context build the store directly, without going through a
   * provider.
   */
  public static FilterDataStore newInstance(Context context) {
    return new FilterDataStore(context);
  }
}
