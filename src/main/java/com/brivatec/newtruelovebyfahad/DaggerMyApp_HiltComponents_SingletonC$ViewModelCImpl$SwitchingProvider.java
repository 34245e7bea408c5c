/*
 * Creates ViewModels by number: get switches on the fixed id and returns a new ViewModel on each
 * call, pulling repositories and data stores from the singleton component's providers. Most
 * ViewModels take everything through their constructor; EffectViewModel, FilterViewModel,
 * FrameViewModel and StickerViewModel are built first and then receive a data store through a
 * setter. Ids 0 to 27 match the providers ViewModelCImpl creates and the keys in its map, and any
 * other id throws AssertionError.
 */
package com.brivatec.newtruelovebyfahad;

import android.content.Context;

import com.example.ads.crosspromo.api.CrossPromoCallRepo;
import com.example.ads.crosspromo.viewModel.CrossPromoViewModel;
import com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel;
import com.example.apponboarding.domain.LanguageRepository;
import com.example.apponboarding.domain.useCases.SelectLanguageUseCase;
import com.example.apponboarding.ui.main.viewModels.LanguageViewModel;
import com.example.multi_fit_stitch.presentationUi.viewModels.MultiFitEditorViewModel;
import com.example.questions_intro.ui.view_model.IntroViewModel;
import com.brivatec.collage.ui.CollageViewModel;
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainViewModel;
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.FeaturedViewModel;
import com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeViewModel;
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkViewModel;
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel;
import com.project.blend_effect.ui.main.viewmodel.DraftViewModel;
import com.project.common.datastore.FrameDataStore;
import com.project.common.repo.api.apollo.NetworkCallRepo;
import com.project.common.repo.datastore.AppDataStore;
import com.project.common.repo.offline.OfflineDataRepo;
import com.project.common.repo.room.FavouriteRepo;
import com.project.common.repo.room.RecentRepo;
import com.project.common.repo.room.RecentSearchRepo;
import com.project.common.repository.DraftRepository;
import com.project.common.repository.EditorRepository;
import com.project.common.viewmodels.ApiViewModel;
import com.project.common.viewmodels.DataStoreViewModel;
import com.project.common.viewmodels.HomeAndTemplateViewModel;
import com.project.common.viewmodels.SearchViewModel;
import com.project.filter.data.api.APIUserInterFaceFilters;
import com.project.filter.data.repository.FilterRepository;
import com.project.filter.datastore.FilterDataStore;
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel;
import com.project.filter.ui.main.viewmodel.FilterViewModel;
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel;
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel;
import com.project.gallery.data.repository.GalleryRepository;
import com.project.gallery.ui.main.viewmodel.GalleryViewModel;
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel;
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel;
import com.project.sticker.datastore.StickerDataStore;
import com.project.sticker.ui.viewmodel.StickerViewModel;
import com.project.text.data.repository.TextRepository;
import com.project.text.ui.viewmodel.StickerTextViewModel;
import com.prilafen.stitch.presentationUi.viewModels.StitchEditorViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider implements Provider<Object> {
  /**
   * The same object as viewModelCImpl.singletonCImpl, since ViewModelCImpl passes its own
   * singleton component here, so the cases use both paths interchangeably.
   */
  public final DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl;

  /**
   * Fixed per instance; it decides which ViewModel get returns.
   */
  public final int id;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(
      DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.viewModelCImpl = viewModelCImpl;
    this.id = id;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0: // com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel
      // Shares the editor repository provider with the blend, frame editor, multi-fit, photo
      // editor and stitch ViewModels.
      return new AiEnhancerViewModel((EditorRepository) singletonCImpl.provideEditorRepoProvider.get(), (AppDataStore) singletonCImpl.appDataStoreProvider.get());

      case 1: // com.project.common.viewmodels.ApiViewModel
      // Reads four singleton providers in argument order; the favourite and recent reads can each
      // chain down to a DAO case and then to the AppDatabase case.
      return new ApiViewModel((OfflineDataRepo) singletonCImpl.offlineDataRepoProvider.get(), (NetworkCallRepo) singletonCImpl.networkCallRepoProvider.get(), (FavouriteRepo) singletonCImpl.favouriteRepoProvider.get(), (RecentRepo) singletonCImpl.recentRepoProvider.get());

      case 2: // com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
      return new BlendEffectViewModel((EditorRepository) singletonCImpl.provideEditorRepoProvider.get());

      case 3: // CollageViewModel
      // Collage and cross-promotion ViewModels take the Application object instead of a plain
      // Context.
      return new CollageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

      case 4: // com.example.ads.crosspromo.viewModel.CrossPromoViewModel
      return new CrossPromoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (CrossPromoCallRepo) singletonCImpl.crossPromoCallRepoProvider.get());

      case 5: // com.project.common.viewmodels.DataStoreViewModel
      return new DataStoreViewModel((AppDataStore) singletonCImpl.appDataStoreProvider.get());

      case 6: // com.project.blend_effect.ui.main.viewmodel.DraftViewModel
      // The three DraftViewModels, from different packages, all read
      // provideDraftRepositoryProvider.
      return new DraftViewModel((DraftRepository) singletonCImpl.provideDraftRepositoryProvider.get());

      case 7: // com.project.frame_placer.ui.main.viewmodel.DraftViewModel
      return new com.project.frame_placer.ui.main.viewmodel.DraftViewModel((DraftRepository) singletonCImpl.provideDraftRepositoryProvider.get());

      case 8: // com.project.photo_editor.ui.main.viewmodel.DraftViewModel
      return new com.project.photo_editor.ui.main.viewmodel.DraftViewModel((DraftRepository) singletonCImpl.provideDraftRepositoryProvider.get());

      case 9: { // com.project.photo_editor.ui.main.viewmodel.EffectViewModel
        EffectViewModel model = new EffectViewModel();
        // Injected by setter after construction, so the ViewModel exists without a frame store
        // until this line runs.
        model.setFrameDataStore((FrameDataStore) viewModelCImpl.singletonCImpl.frameDataStoreProvider.get());
        return model;
      }

      case 10: // FeaturedViewModel
      return new FeaturedViewModel();

      case 11: // com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
      // A new FilterRepository is made for each ViewModel; cases 11 and 12 share no repository,
      // though both read the singleton API service provider.
      return new FilterAndAdjustmentViewModel(new FilterRepository(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), (APIUserInterFaceFilters) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get()));

      case 12: { // com.project.filter.ui.main.viewmodel.FilterViewModel
        FilterRepository repository = new FilterRepository(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), (APIUserInterFaceFilters) viewModelCImpl.singletonCImpl.provideApiServiceProvider.get());
        FilterViewModel model = new FilterViewModel(repository);
        model.setFilterDataStore((FilterDataStore) viewModelCImpl.singletonCImpl.filterDataStoreProvider.get());
        return model;
      }

      case 13: // com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
      return new FrameEditorViewModel((EditorRepository) singletonCImpl.provideEditorRepoProvider.get());

      case 14: { // com.project.frame_placer.ui.main.viewmodel.FrameViewModel
        FrameViewModel model = new FrameViewModel();
        model.setFrameDataStore((FrameDataStore) viewModelCImpl.singletonCImpl.frameDataStoreProvider.get());
        return model;
      }

      case 15: // com.project.gallery.ui.main.viewmodel.GalleryViewModel
      return new GalleryViewModel((GalleryRepository) singletonCImpl.provideGalleryRepoProvider.get());

      case 16: // com.project.common.viewmodels.HomeAndTemplateViewModel
      return new HomeAndTemplateViewModel((NetworkCallRepo) singletonCImpl.networkCallRepoProvider.get());

      case 17: // HomeViewModel
      // HomeViewModel, FeaturedViewModel, MainViewModel and MyWorkViewModel take no arguments.
      return new HomeViewModel();

      case 18: // com.example.questions_intro.ui.view_model.IntroViewModel
      // IntroViewModel takes the plain Context, not the Application.
      return new IntroViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 19: // com.example.apponboarding.ui.main.viewModels.LanguageViewModel
      // A new SelectLanguageUseCase is made each time, wrapping the LanguageRepository from the
      // singleton provider.
      return new LanguageViewModel(new SelectLanguageUseCase((LanguageRepository) viewModelCImpl.singletonCImpl.provideLanguageRepositoryProvider.get()));

      case 20: // MainViewModel
      return new MainViewModel();

      case 21: // com.example.multi_fit_stitch.presentationUi.viewModels.MultiFitEditorViewModel
      return new MultiFitEditorViewModel((EditorRepository) singletonCImpl.provideEditorRepoProvider.get());

      case 22: // MyWorkViewModel
      return new MyWorkViewModel();

      case 23: // com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
      return new PhotoEditorViewModel((EditorRepository) singletonCImpl.provideEditorRepoProvider.get());

      case 24: // com.project.common.viewmodels.SearchViewModel
      // Shares the network and favourite repository providers with ApiViewModel, and the network
      // one with HomeAndTemplateViewModel.
      return new SearchViewModel((RecentSearchRepo) singletonCImpl.recentSearchRepoProvider.get(), (NetworkCallRepo) singletonCImpl.networkCallRepoProvider.get(), (FavouriteRepo) singletonCImpl.favouriteRepoProvider.get());

      case 25: // com.project.text.ui.viewmodel.StickerTextViewModel
      // Context is fetched twice: once for the ViewModel, once for a new TextRepository.
      return new StickerTextViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new TextRepository(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule)));

      case 26: { // com.project.sticker.ui.viewmodel.StickerViewModel
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
        StickerViewModel model = new StickerViewModel(context);
        // The sticker store is set after construction, as with the other setter-injected cases.
        model.setStickerDataStore((StickerDataStore) viewModelCImpl.singletonCImpl.stickerDataStoreProvider.get());
        return model;
      }

      case 27: // com.prilafen.stitch.presentationUi.viewModels.StitchEditorViewModel
      return new StitchEditorViewModel((EditorRepository) singletonCImpl.provideEditorRepoProvider.get());

      // Reached only by an id no case handles; the error message is that id.
      default: throw new AssertionError(id);
    }
  }
}
