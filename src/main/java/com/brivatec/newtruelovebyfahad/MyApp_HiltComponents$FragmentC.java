/*
 * Declares the Hilt component for fragment scope, an abstract class whose implementation Dagger
 * generates. It is created under the activity component, so fragment bindings can draw on
 * activity, retained-activity and application bindings. Its supertypes include one injector
 * interface per injected fragment, spread across several feature packages. It also adds a builder
 * entry point for views tied to a fragment. The fragment view-model entry point gives fragments
 * their Hilt view-model factory.
 */
package com.brivatec.newtruelovebyfahad;

import com.example.ai_enhancer.ui.main.fragments.BaseEnhancer_GeneratedInjector;
import com.example.ai_enhancer.ui.main.fragments.EnhanceResult_GeneratedInjector;
import com.example.ai_enhancer.ui.main.fragments.Gallery_GeneratedInjector;
import com.example.multi_fit_stitch.presentationUi.fragments.BackgroundMultiFit_GeneratedInjector;
import com.example.multi_fit_stitch.presentationUi.fragments.BaseFlow_GeneratedInjector;
import com.example.multi_fit_stitch.presentationUi.fragments.MultiFitEditor_GeneratedInjector;
import com.example.multi_fit_stitch.presentationUi.fragments.NewMultiFitGallery_GeneratedInjector;
import com.example.multi_fit_stitch.presentationUi.fragments.RatioFragment_GeneratedInjector;
import com.example.questions_intro.ui.fragment.QuestionFour_GeneratedInjector;
import com.example.questions_intro.ui.fragment.QuestionOne_GeneratedInjector;
import com.example.questions_intro.ui.fragment.QuestionThree_GeneratedInjector;
import com.example.questions_intro.ui.fragment.QuestionTwo_GeneratedInjector;
import com.brivatec.collage.ui.bg.BGPacks_GeneratedInjector;
import com.brivatec.collage.ui.bg.Backgrounds_GeneratedInjector;
import com.brivatec.collage.ui.layouts.LayoutFragment_GeneratedInjector;
import com.brivatec.collage.ui.layouts.childs.BorderColorFragment_GeneratedInjector;
import com.brivatec.collage.ui.layouts.childs.BorderSizeFragment_GeneratedInjector;
import com.brivatec.collage.ui.layouts.childs.Layouts_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.coming_soon.ComingSoonFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.dialogs.RatingDialog_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.favourite.FavouriteFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.FeaturedFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.ForYouFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.MostUsedFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.TodaySpecialFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.frames.FramesFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.home.frames.FrameTypesFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.menu.MenuFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.DraftFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.RecentlyUsedFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.SavedFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.search.SearchFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.search.SearchFrameFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.settings.SettingsFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.styles.StylesFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.template.TemplatesBaseFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.template.TemplatesFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.uninstall.ProblemUsingAppFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.uninstall.WhyDoYouWantToUninstallFragment_GeneratedInjector;
import com.project.blend_effect.ui.main.fragments.Base_GeneratedInjector;
import com.project.blend_effect.ui.main.fragments.BlendEditor_GeneratedInjector;
import com.project.blend_effect.ui.main.fragments.SaveAndShare_GeneratedInjector;
import com.project.blend_effect.ui.main.fragments.Save_GeneratedInjector;
import com.project.crop.ui.main.fragment.Crop_GeneratedInjector;
import com.project.crop.ui.main.fragment.RotatePhotoEditor_GeneratedInjector;
import com.project.crop.ui.main.fragment.Rotate_GeneratedInjector;
import com.project.filter.ui.main.fragment.Adjust_GeneratedInjector;
import com.project.filter.ui.main.fragment.Filter_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.BaseFramesVerticle_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.BaseFrames_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.FrameEditor_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.GalleryAndPreEditor_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.GreetingEditor_GeneratedInjector;
import com.project.frame_placer.ui.main.fragments.PipEditor_GeneratedInjector;
import com.project.photo_editor.ui.main.fragments.BaseEffectsHorizontal_GeneratedInjector;
import com.project.photo_editor.ui.main.fragments.BaseEffectsVerticle_GeneratedInjector;
import com.project.photo_editor.ui.main.fragments.CoverPreviewBaseNew_GeneratedInjector;
import com.project.photo_editor.ui.main.fragments.PhotoEditor_GeneratedInjector;
import com.project.sticker.ui.fragment.StickerPacks_GeneratedInjector;
import com.project.sticker.ui.fragment.Sticker_GeneratedInjector;
import com.project.text.ui.fragment.FontBg_GeneratedInjector;
import com.project.text.ui.fragment.FontColors_GeneratedInjector;
import com.project.text.ui.fragment.Fonts_GeneratedInjector;
import com.project.text.ui.fragment.TextBase_GeneratedInjector;
import com.prilafen.stitch.presentationUi.fragments.StitchEditorFragment_GeneratedInjector;
import com.prilafen.stitch.presentationUi.fragments.StitchGallery_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Each fragment Hilt injects must have its _GeneratedInjector listed here, since the generated
 * fragment code reaches its inject method by casting this component to that interface. Several
 * packages reuse the same simple names: Gallery_GeneratedInjector, Base_GeneratedInjector,
 * SaveAndShare_GeneratedInjector, Save_GeneratedInjector and BaseFlow_GeneratedInjector. Only one
 * of each is imported, and the rest are written with their full package name. For example, the
 * bare Gallery_GeneratedInjector here is the ai_enhancer one, while the blend_effect, frame_placer
 * and photo_editor ones appear qualified. Any further same-named injector needs the qualified form
 * too.
 */
public abstract class MyApp_HiltComponents$FragmentC
    implements BaseEnhancer_GeneratedInjector, EnhanceResult_GeneratedInjector, Gallery_GeneratedInjector, BackgroundMultiFit_GeneratedInjector, BaseFlow_GeneratedInjector, MultiFitEditor_GeneratedInjector, NewMultiFitGallery_GeneratedInjector, RatioFragment_GeneratedInjector, QuestionFour_GeneratedInjector, QuestionOne_GeneratedInjector, QuestionThree_GeneratedInjector, QuestionTwo_GeneratedInjector, BGPacks_GeneratedInjector, Backgrounds_GeneratedInjector, LayoutFragment_GeneratedInjector, BorderColorFragment_GeneratedInjector, BorderSizeFragment_GeneratedInjector, Layouts_GeneratedInjector, ComingSoonFragment_GeneratedInjector, RatingDialog_GeneratedInjector, FavouriteFragment_GeneratedInjector, FeaturedFragment_GeneratedInjector, ForYouFragment_GeneratedInjector, MostUsedFragment_GeneratedInjector, TodaySpecialFragment_GeneratedInjector, FramesFragment_GeneratedInjector, HomeFragment_GeneratedInjector, FrameTypesFragment_GeneratedInjector, MenuFragment_GeneratedInjector, MyWorkFragment_GeneratedInjector, DraftFragment_GeneratedInjector, RecentlyUsedFragment_GeneratedInjector, SavedFragment_GeneratedInjector, SearchFragment_GeneratedInjector, SearchFrameFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, StylesFragment_GeneratedInjector, TemplatesBaseFragment_GeneratedInjector, TemplatesFragment_GeneratedInjector, ProblemUsingAppFragment_GeneratedInjector, WhyDoYouWantToUninstallFragment_GeneratedInjector, Base_GeneratedInjector, BlendEditor_GeneratedInjector, com.project.blend_effect.ui.main.fragments.Gallery_GeneratedInjector, SaveAndShare_GeneratedInjector, Save_GeneratedInjector, Crop_GeneratedInjector, RotatePhotoEditor_GeneratedInjector, Rotate_GeneratedInjector, Adjust_GeneratedInjector, Filter_GeneratedInjector, BaseFramesVerticle_GeneratedInjector, BaseFrames_GeneratedInjector, com.project.frame_placer.ui.main.fragments.Base_GeneratedInjector, FrameEditor_GeneratedInjector, GalleryAndPreEditor_GeneratedInjector, com.project.frame_placer.ui.main.fragments.Gallery_GeneratedInjector, GreetingEditor_GeneratedInjector, PipEditor_GeneratedInjector, com.project.frame_placer.ui.main.fragments.SaveAndShare_GeneratedInjector, com.project.frame_placer.ui.main.fragments.Save_GeneratedInjector, BaseEffectsHorizontal_GeneratedInjector, BaseEffectsVerticle_GeneratedInjector, com.project.photo_editor.ui.main.fragments.Base_GeneratedInjector, CoverPreviewBaseNew_GeneratedInjector, com.project.photo_editor.ui.main.fragments.Gallery_GeneratedInjector, PhotoEditor_GeneratedInjector, com.project.photo_editor.ui.main.fragments.SaveAndShare_GeneratedInjector, com.project.photo_editor.ui.main.fragments.Save_GeneratedInjector, StickerPacks_GeneratedInjector, Sticker_GeneratedInjector, FontBg_GeneratedInjector, FontColors_GeneratedInjector, Fonts_GeneratedInjector, TextBase_GeneratedInjector, com.prilafen.stitch.presentationUi.fragments.BaseFlow_GeneratedInjector, StitchEditorFragment_GeneratedInjector, StitchGallery_GeneratedInjector,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
