/*
 * Supplies the per-activity layer of the Hilt graph: it writes shared singleton objects into
 * activities, hands out builders for child view and fragment components, and publishes the
 * ViewModel class names the ViewModel factory may create. It keeps the singleton and retained
 * parents it was built with and passes them, with itself, to every child builder, so children
 * reach the same singleton providers. Each inject method reads a provider on the singleton
 * component and assigns the result to a field or setter on the activity. The ViewModel factory
 * pairs getViewModelKeys with a fresh ViewModelCBuilder.
 */
package com.brivatec.newtruelovebyfahad;

import androidx.constraintlayout.core.Cache;

import com.bykv.vk.openvk.YFl.YFl.Sg.Sg.DSW$YFl;
import com.example.ads.crosspromo.viewModel.CrossPromoViewModel_HiltModules$KeyModule;
import com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel_HiltModules$KeyModule;
import com.example.apponboarding.ui.main.viewModels.LanguageViewModel_HiltModules$KeyModule;
import com.example.inapp.core.GoogleBilling;
import com.example.inapp.repo.datastore.BillingDataStore;
import com.example.multi_fit_stitch.presentationUi.viewModels.MultiFitEditorViewModel_HiltModules$KeyModule;
import com.example.questions_intro.ui.activity.BlendOnBoardingActivity;
import com.example.questions_intro.ui.activity.IntroActivity;
import com.example.questions_intro.ui.activity.QuestionsActivity;
import com.example.questions_intro.ui.view_model.IntroViewModel_HiltModules$KeyModule;
import com.brivatec.collage.ui.CollageViewModel_HiltModules$KeyModule;
import com.brivatec.newtruelovebyfahad.ui.activities.SplashActivity;
import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity;
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity;
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainViewModel_HiltModules$KeyModule;
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.FeaturedViewModel_HiltModules$KeyModule;
import com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeViewModel_HiltModules$KeyModule;
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkViewModel_HiltModules$KeyModule;
import com.brivatec.newtruelovebyfahad.utils.ShortcutsManager;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap$Builder;
import com.google.common.collect.Maps;
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel_HiltModules$KeyModule;
import com.project.blend_effect.ui.main.viewmodel.DraftViewModel_HiltModules$KeyModule;
import com.project.common.datastore.FrameDataStore;
import com.project.common.repo.datastore.AppDataStore;
import com.project.common.viewmodels.ApiViewModel_HiltModules$KeyModule;
import com.project.common.viewmodels.DataStoreViewModel_HiltModules$KeyModule;
import com.project.common.viewmodels.HomeAndTemplateViewModel_HiltModules$KeyModule;
import com.project.common.viewmodels.SearchViewModel_HiltModules$KeyModule;
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel_HiltModules$KeyModule;
import com.project.filter.ui.main.viewmodel.FilterViewModel_HiltModules$KeyModule;
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel_HiltModules$KeyModule;
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel_HiltModules$KeyModule;
import com.project.gallery.ui.main.viewmodel.GalleryViewModel_HiltModules$KeyModule;
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel_HiltModules$KeyModule;
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel_HiltModules$KeyModule;
import com.project.sticker.ui.viewmodel.StickerViewModel_HiltModules$KeyModule;
import com.project.text.ui.viewmodel.StickerTextViewModel_HiltModules$KeyModule;
import com.prilafen.stitch.presentationUi.viewModels.StitchEditorViewModel_HiltModules$KeyModule;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class DaggerMyApp_HiltComponents_SingletonC$ActivityCImpl extends MyApp_HiltComponents$ActivityC {
  /**
   * Source of every object injected here; each inject method reads one of its provider fields
   * instead of holding its own copy.
   */
  public final DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Read by no inject method; it is only handed on to the child builders and to ViewModelCBuilder.
   */
  public final DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Self reference so the builder calls below can pass this component beside its two parents.
   */
  public final DaggerMyApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl = this;

  /**
   * Stores both parents and creates nothing else, so providers are read only when an inject or
   * builder method runs.
   */
  public DaggerMyApp_HiltComponents_SingletonC$ActivityCImpl(
      DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  /**
   * Parameterless inject methods like this one take no activity and set nothing, so calling them
   * has no effect; the same holds for every empty body below.
   */
  @Override
  public void injectLanguageActivity() {
  }

  @Override
  public void injectMultiFitActivity() {
  }

  @Override
  public void injectBlendEffectEditorActivity() {
  }

  @Override
  public void injectStitchActivity() {
  }

  @Override
  public void injectFramePlacerActivity() {
  }

  @Override
  public void injectCollageEditorActivity(CollageEditorActivity activity) {
    // Two singleton providers are read, one per setter; whether the results are the instances
    // other screens see depends on how those providers were built in SingletonCImpl.
    activity.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
    activity.setBilling((GoogleBilling) singletonCImpl.googleBillingProvider.get());
  }

  @Override
  public void injectQuestionsActivity(QuestionsActivity activity) {
    // Questions, intro and blended onboarding screens all read appDataStoreProvider, the same
    // provider DataStoreViewModel and AiEnhancerViewModel receive.
    activity.appDataStore = (AppDataStore) singletonCImpl.appDataStoreProvider.get();
  }

  @Override
  public void injectSaveAndShareActivity() {
  }

  @Override
  public void injectSplashActivity(SplashActivity activity) {
    // A direct field write: because SplashActivity sits in another package, shortcutHelper must
    // stay public for this line to compile.
    activity.shortcutHelper = (ShortcutsManager) singletonCImpl.shortcutsManagerProvider.get();
  }

  @Override
  public void injectIntroActivity(IntroActivity activity) {
    // Same provider and same public-field rule as injectQuestionsActivity.
    activity.appDataStore = (AppDataStore) singletonCImpl.appDataStoreProvider.get();
  }

  @Override
  public void injectBlendOnBoardingActivity(BlendOnBoardingActivity activity) {
    activity.appDataStore = (AppDataStore) singletonCImpl.appDataStoreProvider.get();
  }

  @Override
  public void injectGalleryActivityCollage() {
  }

  @Override
  public void injectPhotoEditorActivity() {
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    // Only frameDataStoreProvider is read; that provider also feeds many fragments in
    // FragmentCImpl, so a change to how FrameDataStore is built reaches all of them.
    activity.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  @Override
  public void injectProActivity() {
  }

  @Override
  public void injectOnBoardingActivity() {
  }

  @Override
  public void injectSurveyActivity() {
  }

  @Override
  public void injectLanguageActivitySetting() {
  }

  @Override
  public void injectUnInStallActivity() {
  }

  @Override
  public void injectCrossPromoInterstitialAdsActivity() {
  }

  @Override
  public void injectProActivityOld() {
  }

  @Override
  public void injectAIEnhancerActivity() {
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Returns a new builder on every call, given the singleton, retained and this activity
    // component in parent-to-child order.
    return new DSW$YFl(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }

  @Override
  public Map getViewModelKeys() {
    // Checks the capacity hint; with the constant 28 it never throws.
    Maps.checkNonnegative(28, "expectedSize");
    // Sized for the 28 put calls that follow.
    ImmutableMap$Builder builder = new ImmutableMap$Builder(28);
    // Keys are fully qualified class names as strings, the same 28 strings
    // ViewModelCImpl.getHiltViewModelMap uses; a new ViewModel needs an entry here, one there, and
    // a case in ViewModelCImpl$SwitchingProvider.
    builder.put("com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel",
        AiEnhancerViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.common.viewmodels.ApiViewModel", ApiViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel",
        BlendEffectViewModel_HiltModules$KeyModule.provide());
    builder.put("com.brivatec.collage.ui.CollageViewModel", CollageViewModel_HiltModules$KeyModule.provide());
    builder.put("com.example.ads.crosspromo.viewModel.CrossPromoViewModel",
        CrossPromoViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.common.viewmodels.DataStoreViewModel",
        DataStoreViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.blend_effect.ui.main.viewmodel.DraftViewModel",
        DraftViewModel_HiltModules$KeyModule.provide());
    // The three DraftViewModel keys differ only by package, which keeps them distinct; a repeated
    // key would make buildOrThrow throw IllegalArgumentException.
    builder.put("com.project.frame_placer.ui.main.viewmodel.DraftViewModel",
        com.project.frame_placer.ui.main.viewmodel.DraftViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.photo_editor.ui.main.viewmodel.DraftViewModel",
        com.project.photo_editor.ui.main.viewmodel.DraftViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.photo_editor.ui.main.viewmodel.EffectViewModel",
        EffectViewModel_HiltModules$KeyModule.provide());
    builder.put("com.brivatec.newtruelovebyfahad.ui.fragments.feature.FeaturedViewModel",
        FeaturedViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel",
        FilterAndAdjustmentViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.filter.ui.main.viewmodel.FilterViewModel",
        FilterViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel",
        FrameEditorViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.frame_placer.ui.main.viewmodel.FrameViewModel",
        FrameViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.gallery.ui.main.viewmodel.GalleryViewModel",
        GalleryViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.common.viewmodels.HomeAndTemplateViewModel",
        HomeAndTemplateViewModel_HiltModules$KeyModule.provide());
    builder.put("com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeViewModel",
        HomeViewModel_HiltModules$KeyModule.provide());
    builder.put("com.example.questions_intro.ui.view_model.IntroViewModel",
        IntroViewModel_HiltModules$KeyModule.provide());
    builder.put("com.example.apponboarding.ui.main.viewModels.LanguageViewModel",
        LanguageViewModel_HiltModules$KeyModule.provide());
    builder.put("com.brivatec.newtruelovebyfahad.ui.activities.main.MainViewModel",
        MainViewModel_HiltModules$KeyModule.provide());
    builder.put("com.example.multi_fit_stitch.presentationUi.viewModels.MultiFitEditorViewModel",
        MultiFitEditorViewModel_HiltModules$KeyModule.provide());
    builder.put("com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkViewModel",
        MyWorkViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel",
        PhotoEditorViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.common.viewmodels.SearchViewModel", SearchViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.text.ui.viewmodel.StickerTextViewModel",
        StickerTextViewModel_HiltModules$KeyModule.provide());
    builder.put("com.project.sticker.ui.viewmodel.StickerViewModel",
        StickerViewModel_HiltModules$KeyModule.provide());
    builder.put("com.prilafen.stitch.presentationUi.viewModels.StitchEditorViewModel",
        StitchEditorViewModel_HiltModules$KeyModule.provide());
    // buildOrThrow fails on any duplicate key instead of keeping one value.
    ImmutableMap map = builder.buildOrThrow();
    // The map is rebuilt and wrapped in LazyClassKeyMap on each call, so every call to
    // getHiltInternalFactoryFactory gets its own copy.
    return new LazyClassKeyMap(map);
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // A new builder per call, given only the singleton and retained components; the ViewModel
    // component it builds holds no reference to this activity component.
    return new DaggerMyApp_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Returns a new fragment component builder per call, constructed from all three components in
    // parent-to-child order.
    return new Cache(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Pairs a freshly built key map with a new ViewModelCBuilder, so each call yields an
    // independent factory; FragmentCImpl forwards its own request to this method.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new DaggerMyApp_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
  }
}
