/*
 * Declares the Hilt component for activity scope. It lives as long as one activity and is an
 * abstract class with no body; Dagger generates the subclass that holds the bindings. Its
 * supertypes are its whole contract. Activities are injected through the per-activity injector
 * interfaces. The builder entry points let fragments and views open child components under this
 * one. The view-model entry points give activities their Hilt view-model factory.
 */
package com.brivatec.newtruelovebyfahad;

import com.example.ads.crosspromo.scripts.CrossPromoInterstitialAdsActivity_GeneratedInjector;
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity_GeneratedInjector;
import com.example.apponboarding.ui.main.activity.LanguageActivitySetting_GeneratedInjector;
import com.example.apponboarding.ui.main.activity.LanguageActivity_GeneratedInjector;
import com.example.apponboarding.ui.main.activity.OnBoardingActivity_GeneratedInjector;
import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity_GeneratedInjector;
import com.example.questions_intro.ui.activity.BlendOnBoardingActivity_GeneratedInjector;
import com.example.questions_intro.ui.activity.IntroActivity_GeneratedInjector;
import com.example.questions_intro.ui.activity.QuestionsActivity_GeneratedInjector;
import com.example.questions_intro.ui.activity.SurveyActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.SplashActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.ProActivityOld_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.ProActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.uninstall.UnInStallActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.utils.Permissions_GeneratedInjector;
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity_GeneratedInjector;
import com.project.frame_placer.ui.main.activity.FramePlacerActivity_GeneratedInjector;
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity_GeneratedInjector;
import com.prilafen.stitch.presentationUi.activities.StitchActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Every activity that Hilt injects needs its _GeneratedInjector in this supertype list. Hilt's
 * generated activity code casts the component to that interface to reach its inject method, so an
 * activity left out fails at that cast when it starts. A new injector whose simple name clashes
 * with an imported one must be written with its full package name, because Java imports only one
 * type per simple name. FragmentComponentBuilderEntryPoint and ViewComponentBuilderEntryPoint
 * create child fragment and view components with this one as parent, so their bindings can use
 * activity-scoped objects.
 */
public abstract class MyApp_HiltComponents$ActivityC
    implements CrossPromoInterstitialAdsActivity_GeneratedInjector, 
        AIEnhancerActivity_GeneratedInjector, LanguageActivitySetting_GeneratedInjector, LanguageActivity_GeneratedInjector, OnBoardingActivity_GeneratedInjector, MultiFitActivity_GeneratedInjector, BlendOnBoardingActivity_GeneratedInjector, IntroActivity_GeneratedInjector, QuestionsActivity_GeneratedInjector, SurveyActivity_GeneratedInjector, SplashActivity_GeneratedInjector, CollageEditorActivity_GeneratedInjector, GalleryActivityCollage_GeneratedInjector, MainActivity_GeneratedInjector, ProActivityOld_GeneratedInjector, ProActivity_GeneratedInjector, SaveAndShareActivity_GeneratedInjector, UnInStallActivity_GeneratedInjector, Permissions_GeneratedInjector, BlendEffectEditorActivity_GeneratedInjector, FramePlacerActivity_GeneratedInjector, PhotoEditorActivity_GeneratedInjector, StitchActivity_GeneratedInjector,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        ActivityComponent,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        GeneratedComponent {
}
