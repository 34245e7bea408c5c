/*
 * Fragment-level layer of the Hilt graph: each inject method copies singleton-component objects
 * into one fragment, by direct field assignment or by setter. It keeps the singleton, retained and
 * activity components it was built from and passes all four, itself included, to the
 * view-with-fragment builder. ViewModel factory requests are sent up to the activity component, so
 * a fragment and its activity resolve ViewModels from the same key list. Most methods read
 * frameDataStoreProvider or billingDataStoreProvider, and many take no fragment and do nothing.
 */
package com.brivatec.newtruelovebyfahad;

import com.example.ai_enhancer.ui.main.fragments.EnhanceResult;
import com.example.inapp.core.GoogleBilling;
import com.example.inapp.repo.datastore.BillingDataStore;
import com.example.multi_fit_stitch.presentationUi.fragments.MultiFitEditor;
import com.brivatec.newtruelovebyfahad.ui.fragments.favourite.FavouriteFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.ForYouFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.MostUsedFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.TodaySpecialFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.frames.FramesFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.search.SearchFrameFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.styles.StylesFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.template.TemplatesBaseFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.template.TemplatesFragment;
import com.project.blend_effect.ui.main.fragments.BlendEditor;
import com.project.blend_effect.ui.main.fragments.Gallery;
import com.project.blend_effect.ui.main.fragments.Save;
import com.project.common.datastore.FrameDataStore;
import com.project.crop.ui.main.fragment.Crop;
import com.project.filter.datastore.FilterDataStore;
import com.project.filter.ui.main.fragment.Filter;
import com.project.frame_placer.ui.main.fragments.BaseFrames;
import com.project.frame_placer.ui.main.fragments.BaseFramesVerticle;
import com.project.frame_placer.ui.main.fragments.FrameEditor;
import com.project.frame_placer.ui.main.fragments.PipEditor;
import com.project.frame_placer.ui.main.fragments.SaveAndShare;
import com.project.photo_editor.ui.main.fragments.BaseEffectsHorizontal;
import com.project.photo_editor.ui.main.fragments.BaseEffectsVerticle;
import com.project.photo_editor.ui.main.fragments.PhotoEditor;
import com.project.sticker.datastore.StickerDataStore;
import com.project.sticker.ui.fragment.Sticker;
import com.prilafen.stitch.presentationUi.fragments.StitchEditorFragment;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class DaggerMyApp_HiltComponents_SingletonC$FragmentCImpl extends MyApp_HiltComponents$FragmentC {
  public final DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Read only by getHiltInternalFactoryFactory, which forwards to it.
   */
  public final DaggerMyApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  /**
   * Self reference handed to the child view builder.
   */
  public final DaggerMyApp_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = this;

  public DaggerMyApp_HiltComponents_SingletonC$FragmentCImpl(
      DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerMyApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  /**
   * Parameterless inject methods here have empty bodies; the fragments they stand for receive
   * nothing from this component.
   */
  @Override
  public void injectProblemUsingAppFragment() {
  }

  @Override
  public void injectWhyDoYouWantToUninstallFragment() {
  }

  @Override
  public void injectQuestionOne() {
  }

  @Override
  public void injectQuestionTwo() {
  }

  @Override
  public void injectQuestionThree() {
  }

  @Override
  public void injectQuestionFour() {
  }

  /**
   * Direct field writes such as this need the fragment field to be public, because the fragment
   * class lives in another package.
   */
  @Override
  public void injectStylesFragment(StylesFragment fragment) {
    fragment.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  @Override
  public void injectFramesFragment(FramesFragment fragment) {
    fragment.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  @Override
  public void injectMenuFragment() {
  }

  @Override
  public void injectFeaturedFragment() {
  }

  @Override
  public void injectForYouFragment(ForYouFragment fragment) {
    fragment.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  @Override
  public void injectComingSoonFragment() {
  }

  @Override
  public void injectTodaySpecialFragment(TodaySpecialFragment fragment) {
    fragment.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
    // The only fragment here given both the frame and filter data stores: the frame store goes in
    // by field, then the filter store by setter.
    fragment.setFilterDataStore((FilterDataStore) singletonCImpl.filterDataStoreProvider.get());
  }

  @Override
  public void injectMostUsedFragment(MostUsedFragment fragment) {
    fragment.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  @Override
  public void injectSettingsFragment() {
  }

  @Override
  public void injectSearchFragment() {
  }

  @Override
  public void injectFavouriteFragment(FavouriteFragment fragment) {
    // Favourites, home, search and template fragments all take the frame store through a public
    // field.
    fragment.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  @Override
  public void injectRecentlyUsedFragment() {
  }

  @Override
  public void injectMyWorkFragment() {
  }

  @Override
  public void injectHomeFragment(HomeFragment fragment) {
    fragment.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  @Override
  public void injectSearchFrameFragment(SearchFrameFragment fragment) {
    fragment.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  @Override
  public void injectTemplatesBaseFragment(TemplatesBaseFragment fragment) {
    fragment.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  @Override
  public void injectTemplatesFragment(TemplatesFragment fragment) {
    fragment.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  /**
   * FrameEditor, PipEditor and PhotoEditor are the fragments given both GoogleBilling and
   * BillingDataStore, billing first in each case.
   */
  @Override
  public void injectFrameEditor(FrameEditor editor) {
    editor.setBilling((GoogleBilling) singletonCImpl.googleBillingProvider.get());
    editor.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectFonts() {
  }

  @Override
  public void injectFontColors() {
  }

  @Override
  public void injectFontBg() {
  }

  @Override
  public void injectBackgrounds() {
  }

  @Override
  public void injectLayoutFragment() {
  }

  @Override
  public void injectBase() {
  }

  @Override
  public void injectLayouts() {
  }

  @Override
  public void injectSaveAndShare() {
  }

  @Override
  public void injectNewMultiFitGallery() {
  }

  @Override
  public void injectMultiFitEditor(MultiFitEditor editor) {
    // MultiFitEditor gets only the billing data store, not GoogleBilling.
    editor.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectBackgroundMultiFit() {
  }

  @Override
  public void injectStickerPacks() {
  }

  @Override
  public void injectBGPacks() {
  }

  @Override
  public void injectCoverPreviewBaseNew() {
  }

  @Override
  public void injectAdjust() {
  }

  /**
   * The $1 suffix keeps this name apart from injectBase; both bodies are empty.
   */
  @Override
  public void injectBase$1() {
  }

  @Override
  public void injectFilter(Filter filter) {
    // Filter takes only the filter data store, through a setter.
    filter.setFilterDataStore((FilterDataStore) singletonCImpl.filterDataStoreProvider.get());
  }

  @Override
  public void injectStitchGallery() {
  }

  @Override
  public void injectStitchEditorFragment(StitchEditorFragment fragment) {
    // Stitch editor and crop fragments each receive just the billing data store.
    fragment.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectCrop(Crop crop) {
    crop.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectRotate() {
  }

  @Override
  public void injectFrameTypesFragment() {
  }

  @Override
  public void injectBorderSizeFragment() {
  }

  @Override
  public void injectBorderColorFragment() {
  }

  @Override
  public void injectRatioFragment() {
  }

  @Override
  public void injectRatingDialog() {
  }

  @Override
  public void injectSavedFragment() {
  }

  /**
   * This overload takes the frame_placer SaveAndShare and sets its frame store by field; the
   * parameterless injectSaveAndShare above does nothing.
   */
  @Override
  public void injectSaveAndShare(SaveAndShare share) {
    share.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  /**
   * The blend_effect, frame_placer and photo_editor Save types each get the billing data store
   * through a setter; Java picks the overload from the argument's declared type.
   */
  @Override
  public void injectSave(Save save) {
    save.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectGallery() {
  }

  /**
   * Of the injectGallery overloads, only this one, taking the blend_effect Gallery, does anything:
   * it sets the billing data store.
   */
  @Override
  public void injectGallery(Gallery gallery) {
    gallery.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectTextBase() {
  }

  @Override
  public void injectSticker(Sticker sticker) {
    // Sticker is the only fragment here fed stickerDataStoreProvider.
    sticker.setStickerDataStore((StickerDataStore) singletonCImpl.stickerDataStoreProvider.get());
  }

  @Override
  public void injectDraftFragment() {
  }

  @Override
  public void injectBlendEditor(BlendEditor editor) {
    editor.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectGalleryAndPreEditor() {
  }

  @Override
  public void injectBase$2() {
  }

  @Override
  public void injectPipEditor(PipEditor editor) {
    editor.setBilling((GoogleBilling) singletonCImpl.googleBillingProvider.get());
    editor.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectSave(com.project.frame_placer.ui.main.fragments.Save save) {
    save.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectPhotoEditor(PhotoEditor editor) {
    editor.setBilling((GoogleBilling) singletonCImpl.googleBillingProvider.get());
    editor.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectGallery$1() {
  }

  @Override
  public void injectBaseFlow() {
  }

  @Override
  public void injectGreetingEditor() {
  }

  @Override
  public void injectBaseFlow$1() {
  }

  @Override
  public void injectRotatePhotoEditor() {
  }

  @Override
  public void injectEnhanceResult(EnhanceResult result) {
    // EnhanceResult receives just the billing data store.
    result.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectBaseEnhancer() {
  }

  @Override
  public void injectGallery$2() {
  }

  @Override
  public void injectSaveAndShare(com.project.photo_editor.ui.main.fragments.SaveAndShare share) {
    // The photo_editor SaveAndShare gets the frame store by field, matching the frame_placer
    // overload.
    share.frameDataStore = (FrameDataStore) singletonCImpl.frameDataStoreProvider.get();
  }

  @Override
  public void injectSave(com.project.photo_editor.ui.main.fragments.Save save) {
    save.setBillingDataStore((BillingDataStore) singletonCImpl.billingDataStoreProvider.get());
  }

  @Override
  public void injectBaseEffectsVerticle(BaseEffectsVerticle verticle) {
    // The four base effect and frame list fragments take FrameDataStore through a setter instead
    // of a public field.
    verticle.setFrameDataStore((FrameDataStore) singletonCImpl.frameDataStoreProvider.get());
  }

  @Override
  public void injectBaseEffectsHorizontal(BaseEffectsHorizontal horizontal) {
    horizontal.setFrameDataStore((FrameDataStore) singletonCImpl.frameDataStoreProvider.get());
  }

  @Override
  public void injectBaseFramesVerticle(BaseFramesVerticle verticle) {
    verticle.setFrameDataStore((FrameDataStore) singletonCImpl.frameDataStoreProvider.get());
  }

  @Override
  public void injectBaseFrames(BaseFrames frames) {
    frames.setFrameDataStore((FrameDataStore) singletonCImpl.frameDataStoreProvider.get());
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // A new builder per call, constructed from all four components, this fragment component
    // included, plus 0.
    return new com.apollographql.apollo3.api.Error(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates to the activity component, which builds a new factory on each call, so fragments
    // use the same 28 ViewModel keys as their activity.
    return activityCImpl.getHiltInternalFactoryFactory();
  }
}
