/*
 * Builds each application-wide object by number: get switches on the id fixed at construction and
 * either calls a constructor with the application Context or asks a module for the object, pulling
 * its dependencies from sibling providers on the singleton component. Calls chain through those
 * providers: id 17 reads 18 and 21, 18 reads 19, and 19 reads 20, so one get can build a whole
 * network stack. Each module result passes through CloseableKt.checkNotNullFromProvides before it
 * is returned. Any id outside 0 to 28 throws AssertionError carrying that id.
 */
package com.brivatec.newtruelovebyfahad;

import android.content.Context;
import android.content.SharedPreferences;

import com.apollographql.apollo3.ApolloClient;
import com.example.ads.crosspromo.api.CrossPromoCallRepo;
import com.example.ads.crosspromo.api.retrofit.CrossPromoService;
import com.example.ads.crosspromo.api.retrofit.MultiPartRequestBody;
import com.example.ads.crosspromo.di.CrossPromoModule;
import com.example.apponboarding.data.AppModule;
import com.example.apponboarding.domain.LanguageRepository;
import com.example.inapp.core.GoogleBilling;
import com.example.inapp.repo.datastore.BillingDataStore;
import com.brivatec.newtruelovebyfahad.utils.ShortcutsManager;
import com.project.common.data_source.MyDatabase;
import com.project.common.data_source.RecentSearchDao;
import com.project.common.datastore.FrameDataStore;
import com.project.common.di.ApolloModule;
import com.project.common.repo.api.apollo.NetworkCallRepo;
import com.project.common.repo.datastore.AppDataStore;
import com.project.common.repo.offline.OfflineDataRepo;
import com.project.common.repo.room.FavouriteRepo;
import com.project.common.repo.room.RecentRepo;
import com.project.common.repo.room.RecentSearchRepo;
import com.project.common.repo.room.helper.AppDatabase;
import com.project.common.repo.room.helper.FavouriteDao;
import com.project.common.repo.room.helper.RecentsDao;
import com.project.common.repository.DraftRepository;
import com.project.common.repository.EditorRepository;
import com.project.filter.data.api.APIUserInterFaceFilters;
import com.project.filter.datastore.FilterDataStore;
import com.project.gallery.data.repository.GalleryRepository;
import com.project.sticker.datastore.StickerDataStore;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlin.io.CloseableKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider implements Provider<Object> {
  /**
   * Component whose provider fields and modules the cases read.
   */
  public final DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Picks the branch in get; it never changes after construction, and the handled values are 0 to
   * 28.
   */
  public final int id;

  public DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(
      DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.id = id;
  }

  @Override
  public Object get() {
    // Nothing is cached in this switch: a second get with the same id runs its case again.
    switch (id) {
      case 0: // com.example.inapp.core.GoogleBilling
      // Cases 0 to 6 need only the application Context from applicationContextModule and call the
      // constructor directly.
      return new GoogleBilling(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 1: // com.example.inapp.repo.datastore.BillingDataStore
      return new BillingDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 2: // com.project.common.repo.datastore.AppDataStore
      return new AppDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 3: // ShortcutsManager
      return new ShortcutsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 4: // com.project.common.datastore.FrameDataStore
      return new FrameDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 5: // com.project.filter.datastore.FilterDataStore
      return new FilterDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 6: // com.project.sticker.datastore.StickerDataStore
      return new StickerDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 7: { // com.project.common.repository.EditorRepository
        // The editor repository needs MyDatabase from provideAppDatabaseProvider (id 8) as well as
        // the Context; MyDatabase is a different type from AppDatabase (id 14), which backs the
        // DAOs.
        EditorRepository repository = singletonCImpl.hiltProvider.provideEditorRepo((MyDatabase) singletonCImpl.provideAppDatabaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        CloseableKt.checkNotNullFromProvides(repository);
        return repository;
      }

      case 8: { // com.project.common.data_source.MyDatabase
        // MyDatabase comes from the common module's hiltProvider.
        MyDatabase database = singletonCImpl.hiltProvider.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        CloseableKt.checkNotNullFromProvides(database);
        return database;
      }

      case 9: // com.project.common.repo.offline.OfflineDataRepo
      return new OfflineDataRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 10: // com.project.common.repo.api.apollo.NetworkCallRepo
      // Reads the Apollo client from id 11, whose case asks ApolloModule with no arguments.
      return new NetworkCallRepo((ApolloClient) singletonCImpl.provideApolloClientProvider.get());

      case 11: { // com.apollographql.apollo3.ApolloClient
        ApolloClient client = ApolloModule.INSTANCE.provideApolloClient();
        CloseableKt.checkNotNullFromProvides(client);
        return client;
      }

      case 12: // com.project.common.repo.room.FavouriteRepo
      return new FavouriteRepo((FavouriteDao) singletonCImpl.provideFavouriteDaoProvider.get());

      case 13: { // com.project.common.repo.room.helper.FavouriteDao
        // DAOs for ids 13, 16 and 28 all come from databaseModule, built on the AppDatabase of
        // provideAppDatabaseProvider2 (id 14), not on MyDatabase.
        FavouriteDao dao = singletonCImpl.databaseModule.provideFavouriteDao((AppDatabase) singletonCImpl.provideAppDatabaseProvider2.get());
        CloseableKt.checkNotNullFromProvides(dao);
        return dao;
      }

      case 14: { // com.project.common.repo.room.helper.AppDatabase
        AppDatabase database = singletonCImpl.databaseModule.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        CloseableKt.checkNotNullFromProvides(database);
        return database;
      }

      case 15: // com.project.common.repo.room.RecentRepo
      return new RecentRepo((RecentsDao) singletonCImpl.provideRecentsDaoProvider.get());

      case 16: { // com.project.common.repo.room.helper.RecentsDao
        RecentsDao dao = singletonCImpl.databaseModule.provideRecentsDao((AppDatabase) singletonCImpl.provideAppDatabaseProvider2.get());
        CloseableKt.checkNotNullFromProvides(dao);
        return dao;
      }

      case 17: // com.example.ads.crosspromo.api.CrossPromoCallRepo
      // Needs the service (id 18) and a MultiPartRequestBody (id 21); the service in turn needs
      // Retrofit (id 19), which is built on the OkHttpClient of id 20.
      return new CrossPromoCallRepo((CrossPromoService) singletonCImpl.provideCrossPromoApiInterfaceProvider.get(), (MultiPartRequestBody) singletonCImpl.multiPartRequestBodyProvider.get());

      case 18: { // com.example.ads.crosspromo.api.retrofit.CrossPromoService
        Retrofit retrofit = (Retrofit) singletonCImpl.getCrossPromoRetrofitProvider.get();
        CrossPromoService service = CrossPromoModule.INSTANCE.provideCrossPromoApiInterface(retrofit);
        CloseableKt.checkNotNullFromProvides(service);
        return service;
      }

      case 19: { // retrofit2.Retrofit
        OkHttpClient client = (OkHttpClient) singletonCImpl.getCrossPromoOkHttpClientProvider.get();
        Retrofit crossPromoRetrofit = CrossPromoModule.INSTANCE.getCrossPromoRetrofit(client);
        CloseableKt.checkNotNullFromProvides(crossPromoRetrofit);
        return crossPromoRetrofit;
      }

      case 20: { // okhttp3.OkHttpClient
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
        // Context is fetched twice from the same module: one copy builds the OkHttp Cache through
        // CrossPromoModule.getCache, the other goes with that cache into
        // getCrossPromoOkHttpClient.
        Context cacheContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
        CrossPromoModule module = CrossPromoModule.INSTANCE;
        Cache cache = module.getCache(cacheContext);
        CloseableKt.checkNotNullFromProvides(cache);
        OkHttpClient crossPromoOkHttpClient = module.getCrossPromoOkHttpClient(context, cache);
        CloseableKt.checkNotNullFromProvides(crossPromoOkHttpClient);
        return crossPromoOkHttpClient;
      }

      case 21: // com.example.ads.crosspromo.api.retrofit.MultiPartRequestBody
      // The only case with no dependencies at all.
      return new MultiPartRequestBody();

      case 22: { // com.project.common.repository.DraftRepository
        // Shares MyDatabase (id 8) with the editor repository.
        DraftRepository repository = singletonCImpl.hiltProvider.provideDraftRepository((MyDatabase) singletonCImpl.provideAppDatabaseProvider.get());
        CloseableKt.checkNotNullFromProvides(repository);
        return repository;
      }

      case 23: { // com.project.filter.data.api.APIUserInterFaceFilters
        // Uses the filter module's provider (hiltProvider2), not the common hiltProvider.
        APIUserInterFaceFilters filters = singletonCImpl.hiltProvider2.provideApiService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        CloseableKt.checkNotNullFromProvides(filters);
        return filters;
      }

      case 24: { // com.project.gallery.data.repository.GalleryRepository
        // The gallery repository comes from its own module, given only the Context.
        GalleryRepository repository = singletonCImpl.hiltProviderGallery.provideGalleryRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        CloseableKt.checkNotNullFromProvides(repository);
        return repository;
      }

      case 25: { // com.example.apponboarding.domain.LanguageRepository
        // SharedPreferences come from id 26, which AppModule builds from the Context; the
        // repository then receives both the preferences and the Context.
        SharedPreferences preferences = (SharedPreferences) singletonCImpl.provideSharedPreferencesProvider.get();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
        LanguageRepository repository = AppModule.INSTANCE.provideLanguageRepository(preferences, context);
        CloseableKt.checkNotNullFromProvides(repository);
        return repository;
      }

      case 26: { // android.content.SharedPreferences
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
        SharedPreferences preferences = AppModule.INSTANCE.provideSharedPreferences(context);
        CloseableKt.checkNotNullFromProvides(preferences);
        return preferences;
      }

      case 27: // com.project.common.repo.room.RecentSearchRepo
      // Reads its DAO from id 28, which again depends on the AppDatabase of id 14.
      return new RecentSearchRepo((RecentSearchDao) singletonCImpl.provideRecentSearchDaoProvider.get());

      case 28: { // com.project.common.data_source.RecentSearchDao
        RecentSearchDao dao = singletonCImpl.databaseModule.provideRecentSearchDao((AppDatabase) singletonCImpl.provideAppDatabaseProvider2.get());
        CloseableKt.checkNotNullFromProvides(dao);
        return dao;
      }

      // Reached only by an id no case handles; the error message is that id.
      default: throw new AssertionError(id);
    }
  }
}
