/*
 * Per-ViewModel component: its constructor creates one numbered SwitchingProvider per ViewModel
 * type, and getHiltViewModelMap exposes them under fully qualified class-name strings. For
 * example, the key "com.project.common.viewmodels.ApiViewModel" maps to apiViewModelProvider,
 * whose id 1 makes get build a new ApiViewModel from four singleton repositories. The same 28
 * strings appear in ActivityCImpl.getViewModelKeys, so the key list and this map must stay in
 * step, and the assisted map is always empty.
 */
package com.brivatec.newtruelovebyfahad;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap$Builder;
import com.google.common.collect.Maps;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl extends MyApp_HiltComponents$ViewModelC {
  /**
   * Passed to every provider and read by each case that needs a shared object.
   */
  public final DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Provider fields are plain SwitchingProviders with no caching wrapper, so each get on one
   * creates a new ViewModel; the id each holds is set in the constructor.
   */
  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider aiEnhancerViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider apiViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider blendEffectViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider collageViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider crossPromoViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider dataStoreViewModelProvider;

  /**
   * draftViewModelProvider serves the blend_effect DraftViewModel (id 6), and the 2 and 3 variants
   * serve the frame_placer and photo_editor ones (ids 7 and 8).
   */
  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider draftViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider draftViewModelProvider2;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider draftViewModelProvider3;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider effectViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider featuredViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider filterAndAdjustmentViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider filterViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider frameEditorViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider frameViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider galleryViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider homeAndTemplateViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider homeViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider introViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider languageViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider mainViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider multiFitEditorViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider myWorkViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider photoEditorViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider searchViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider stickerTextViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider stickerViewModelProvider;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider stitchEditorViewModelProvider;

  /**
   * The retained parent is accepted but not stored; only the singleton component is kept.
   */
  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl(
      DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    // Ids run 0 to 27 in alphabetical order of the ViewModels' simple names, the same order as the
    // map below; each id must match the case that builds the intended class.
    this.aiEnhancerViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 0);
    this.apiViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 1);
    this.blendEffectViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 2);
    this.collageViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 3);
    this.crossPromoViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 4);
    this.dataStoreViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 5);
    this.draftViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 6);
    this.draftViewModelProvider2 = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 7);
    this.draftViewModelProvider3 = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 8);
    this.effectViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 9);
    this.featuredViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 10);
    this.filterAndAdjustmentViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 11);
    this.filterViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 12);
    this.frameEditorViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 13);
    this.frameViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 14);
    this.galleryViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 15);
    this.homeAndTemplateViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 16);
    this.homeViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 17);
    this.introViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 18);
    this.languageViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 19);
    this.mainViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 20);
    this.multiFitEditorViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 21);
    this.myWorkViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 22);
    this.photoEditorViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 23);
    this.searchViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 24);
    this.stickerTextViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 25);
    this.stickerViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 26);
    this.stitchEditorViewModelProvider = new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 27);
  }

  @Override
  public Map getHiltViewModelMap() {
    // The constant 28 passes the non-negative check, and the builder is sized for the 28 put
    // calls.
    Maps.checkNonnegative(28, "expectedSize");
    ImmutableMap$Builder builder = new ImmutableMap$Builder(28);
    builder.put("com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel", aiEnhancerViewModelProvider);
    builder.put("com.project.common.viewmodels.ApiViewModel", apiViewModelProvider);
    builder.put("com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel", blendEffectViewModelProvider);
    builder.put("com.brivatec.collage.ui.CollageViewModel", collageViewModelProvider);
    builder.put("com.example.ads.crosspromo.viewModel.CrossPromoViewModel", crossPromoViewModelProvider);
    builder.put("com.project.common.viewmodels.DataStoreViewModel", dataStoreViewModelProvider);
    // The three DraftViewModel keys differ only by package; buildOrThrow throws
    // IllegalArgumentException if any two keys are equal.
    builder.put("com.project.blend_effect.ui.main.viewmodel.DraftViewModel", draftViewModelProvider);
    builder.put("com.project.frame_placer.ui.main.viewmodel.DraftViewModel", draftViewModelProvider2);
    builder.put("com.project.photo_editor.ui.main.viewmodel.DraftViewModel", draftViewModelProvider3);
    builder.put("com.project.photo_editor.ui.main.viewmodel.EffectViewModel", effectViewModelProvider);
    builder.put("com.brivatec.newtruelovebyfahad.ui.fragments.feature.FeaturedViewModel", featuredViewModelProvider);
    builder.put("com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel",
        filterAndAdjustmentViewModelProvider);
    builder.put("com.project.filter.ui.main.viewmodel.FilterViewModel", filterViewModelProvider);
    builder.put("com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel", frameEditorViewModelProvider);
    builder.put("com.project.frame_placer.ui.main.viewmodel.FrameViewModel", frameViewModelProvider);
    builder.put("com.project.gallery.ui.main.viewmodel.GalleryViewModel", galleryViewModelProvider);
    builder.put("com.project.common.viewmodels.HomeAndTemplateViewModel", homeAndTemplateViewModelProvider);
    builder.put("com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeViewModel", homeViewModelProvider);
    builder.put("com.example.questions_intro.ui.view_model.IntroViewModel", introViewModelProvider);
    builder.put("com.example.apponboarding.ui.main.viewModels.LanguageViewModel", languageViewModelProvider);
    builder.put("com.brivatec.newtruelovebyfahad.ui.activities.main.MainViewModel", mainViewModelProvider);
    builder.put("com.example.multi_fit_stitch.presentationUi.viewModels.MultiFitEditorViewModel",
        multiFitEditorViewModelProvider);
    builder.put("com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkViewModel", myWorkViewModelProvider);
    builder.put("com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel", photoEditorViewModelProvider);
    builder.put("com.project.common.viewmodels.SearchViewModel", searchViewModelProvider);
    builder.put("com.project.text.ui.viewmodel.StickerTextViewModel", stickerTextViewModelProvider);
    builder.put("com.project.sticker.ui.viewmodel.StickerViewModel", stickerViewModelProvider);
    builder.put("com.prilafen.stitch.presentationUi.viewModels.StitchEditorViewModel",
        stitchEditorViewModelProvider);
    // A new map is built on each call, but the providers in it are the fields created once in the
    // constructor, so two lookups of the same key reach the same provider.
    ImmutableMap map = builder.buildOrThrow();
    return new LazyClassKeyMap(map);
  }

  @Override
  public Map getHiltViewModelAssistedMap() {
    // Always the empty immutable map: no ViewModel is registered for assisted creation here.
    return ImmutableMap.of();
  }
}
