/*
 * Root of the Hilt graph: it keeps the modules passed in, creates one provider field per
 * application-wide binding, and hands out builders for retained and service components. The
 * numbered SwitchingProvider cases read these fields to resolve their dependencies, and the inject
 * methods in ActivityCImpl and FragmentCImpl and the ViewModel providers read them too. Every
 * shared object, such as the billing and data stores, is reached through this component.
 */
package com.brivatec.newtruelovebyfahad;

import com.chartboost.sdk.impl.de;
import com.chartboost.sdk.impl.fe;
import com.example.inapp.core.GoogleBilling;
import com.example.inapp.repo.datastore.BillingDataStore;
import com.google.common.collect.ImmutableSet;
import com.ironsource.a0$$ExternalSyntheticOutline0;
import com.project.common.di.HiltProvider;
import com.project.common.di.modules.DatabaseModule;
import com.project.gallery.di.HiltProviderGallery;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Provider;

import java.util.Set;

public final class DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl extends MyApp_HiltComponents$SingletonC {
  /**
   * Supplies AppDatabase and the favourite, recent and recent-search DAOs for ids 13, 14, 16 and
   * 28.
   */
  public final DatabaseModule databaseModule;

  public final ApplicationContextModule applicationContextModule;

  /**
   * Common-module provider of MyDatabase and of the editor and draft repositories (ids 7, 8, 22).
   */
  public final HiltProvider hiltProvider;

  /**
   * Filter-module provider of the filter API service for id 23; it is named apart from
   * hiltProvider because both classes are called HiltProvider.
   */
  public final com.project.filter.di.HiltProvider hiltProvider2;

  /**
   * Source of the gallery repository for id 24.
   */
  public final HiltProviderGallery hiltProviderGallery;

  public final DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  /**
   * Provider fields from here down are filled once in the constructor and read by the numbered
   * SwitchingProvider cases and by the inject methods of child components.
   */
  public Provider googleBillingProvider;

  public Provider billingDataStoreProvider;

  public Provider appDataStoreProvider;

  public Provider shortcutsManagerProvider;

  public Provider frameDataStoreProvider;

  public Provider filterDataStoreProvider;

  public Provider stickerDataStoreProvider;

  /**
   * MyDatabase (id 8), separate from provideAppDatabaseProvider2 (id 14), which yields
   * AppDatabase.
   */
  public Provider provideAppDatabaseProvider;

  public Provider provideEditorRepoProvider;

  public Provider offlineDataRepoProvider;

  public Provider provideApolloClientProvider;

  public Provider networkCallRepoProvider;

  /**
   * AppDatabase provider shared by the three DAO cases.
   */
  public Provider provideAppDatabaseProvider2;

  public Provider provideFavouriteDaoProvider;

  public Provider favouriteRepoProvider;

  public Provider provideRecentsDaoProvider;

  public Provider recentRepoProvider;

  public Provider provideCrossPromoApiInterfaceProvider;

  public Provider getCrossPromoRetrofitProvider;

  public Provider getCrossPromoOkHttpClientProvider;

  public Provider multiPartRequestBodyProvider;

  public Provider crossPromoCallRepoProvider;

  public Provider provideDraftRepositoryProvider;

  public Provider provideApiServiceProvider;

  public Provider provideGalleryRepoProvider;

  public Provider provideLanguageRepositoryProvider;

  /**
   * SharedPreferences (id 26), read only by the language repository case.
   */
  public Provider provideSharedPreferencesProvider;

  public Provider provideRecentSearchDaoProvider;

  public Provider recentSearchRepoProvider;

  public DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl(
      ApplicationContextModule applicationContextModuleParam, DatabaseModule databaseModuleParam,
      HiltProvider hiltProviderParam, com.project.filter.di.HiltProvider hiltProviderParam2,
      HiltProviderGallery hiltProviderGalleryParam) {
    // Modules are assigned first, ahead of the provider fields whose cases read them.
    this.applicationContextModule = applicationContextModuleParam;
    this.hiltProvider = hiltProviderParam;
    this.databaseModule = databaseModuleParam;
    this.hiltProvider2 = hiltProviderParam2;
    this.hiltProviderGallery = hiltProviderGalleryParam;
    // Each provider is keyed by the id its SwitchingProvider resolves
    this.googleBillingProvider = a0$$ExternalSyntheticOutline0.m(this, 0);
    this.billingDataStoreProvider = a0$$ExternalSyntheticOutline0.m(this, 1);
    this.appDataStoreProvider = a0$$ExternalSyntheticOutline0.m(this, 2);
    this.shortcutsManagerProvider = a0$$ExternalSyntheticOutline0.m(this, 3);
    this.frameDataStoreProvider = a0$$ExternalSyntheticOutline0.m(this, 4);
    this.filterDataStoreProvider = a0$$ExternalSyntheticOutline0.m(this, 5);
    this.stickerDataStoreProvider = a0$$ExternalSyntheticOutline0.m(this, 6);
    // Each dependency is assigned before the provider whose case reads it: id 8 before 7, 11
    // before 10, 14 before 13 and 12, 20 before 19, 18 and 17, and 26 before 25.
    this.provideAppDatabaseProvider = a0$$ExternalSyntheticOutline0.m(this, 8);
    this.provideEditorRepoProvider = a0$$ExternalSyntheticOutline0.m(this, 7);
    this.offlineDataRepoProvider = a0$$ExternalSyntheticOutline0.m(this, 9);
    this.provideApolloClientProvider = a0$$ExternalSyntheticOutline0.m(this, 11);
    this.networkCallRepoProvider = a0$$ExternalSyntheticOutline0.m(this, 10);
    this.provideAppDatabaseProvider2 = a0$$ExternalSyntheticOutline0.m(this, 14);
    this.provideFavouriteDaoProvider = a0$$ExternalSyntheticOutline0.m(this, 13);
    this.favouriteRepoProvider = a0$$ExternalSyntheticOutline0.m(this, 12);
    this.provideRecentsDaoProvider = a0$$ExternalSyntheticOutline0.m(this, 16);
    this.recentRepoProvider = a0$$ExternalSyntheticOutline0.m(this, 15);
    this.getCrossPromoOkHttpClientProvider = a0$$ExternalSyntheticOutline0.m(this, 20);
    this.getCrossPromoRetrofitProvider = a0$$ExternalSyntheticOutline0.m(this, 19);
    this.provideCrossPromoApiInterfaceProvider = a0$$ExternalSyntheticOutline0.m(this, 18);
    this.multiPartRequestBodyProvider = a0$$ExternalSyntheticOutline0.m(this, 21);
    this.crossPromoCallRepoProvider = a0$$ExternalSyntheticOutline0.m(this, 17);
    this.provideDraftRepositoryProvider = a0$$ExternalSyntheticOutline0.m(this, 22);
    this.provideApiServiceProvider = a0$$ExternalSyntheticOutline0.m(this, 23);
    this.provideGalleryRepoProvider = a0$$ExternalSyntheticOutline0.m(this, 24);
    this.provideSharedPreferencesProvider = a0$$ExternalSyntheticOutline0.m(this, 26);
    this.provideLanguageRepositoryProvider = a0$$ExternalSyntheticOutline0.m(this, 25);
    this.provideRecentSearchDaoProvider = a0$$ExternalSyntheticOutline0.m(this, 28);
    this.recentSearchRepoProvider = a0$$ExternalSyntheticOutline0.m(this, 27);
  }

  @Override
  public void injectMyApp(MyApp myApp) {
    // The application object gets billing and its data store from the same providers the editors
    // use.
    myApp.setBilling((GoogleBilling) googleBillingProvider.get());
    myApp.setBillingDataStore((BillingDataStore) billingDataStoreProvider.get());
  }

  @Override
  public Set getDisableFragmentGetContextFix() {
    // Returns the shared empty immutable set on every call.
    return ImmutableSet.of();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new retained-component builder per call, given this component and 0.
    return new fe(singletonCImpl, 0);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // A new service-component builder per call, given this component and 0.
    return new de(singletonCImpl, 0);
  }
}
