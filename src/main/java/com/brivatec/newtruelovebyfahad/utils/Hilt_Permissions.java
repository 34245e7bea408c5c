/*
 * Shares one dependency-injection base among many activity subclasses, using Hilt's Android
 * runtime classes. Each subclass passes an int classId that picks which activity type inject()
 * hands to its injector. The constructor only registers a context-available listener. With
 * androidx's ComponentActivity, that listener fires inside super.onCreate and calls inject(),
 * which gets the component from a lazily built ActivityComponentManager. onCreate then fetches the
 * saved-state holder from the same manager, and onDestroy clears it. The ViewModel factory is
 * wrapped so Hilt can supply ViewModels. The manager, the holder and the injected flag are the
 * state these steps share.
 */
package com.brivatec.newtruelovebyfahad.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.example.ads.crosspromo.scripts.CrossPromoInterstitialAdsActivity;
import com.example.ads.crosspromo.scripts.CrossPromoInterstitialAdsActivity_GeneratedInjector;
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity;
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity_GeneratedInjector;
import com.example.apponboarding.ui.main.activity.LanguageActivity;
import com.example.apponboarding.ui.main.activity.LanguageActivitySetting;
import com.example.apponboarding.ui.main.activity.LanguageActivitySetting_GeneratedInjector;
import com.example.apponboarding.ui.main.activity.LanguageActivity_GeneratedInjector;
import com.example.apponboarding.ui.main.activity.OnBoardingActivity;
import com.example.apponboarding.ui.main.activity.OnBoardingActivity_GeneratedInjector;
import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity;
import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity_GeneratedInjector;
import com.example.questions_intro.ui.activity.IntroActivity;
import com.example.questions_intro.ui.activity.IntroActivity_GeneratedInjector;
import com.example.questions_intro.ui.activity.QuestionsActivity;
import com.example.questions_intro.ui.activity.QuestionsActivity_GeneratedInjector;
import com.example.questions_intro.ui.activity.SurveyActivity;
import com.example.questions_intro.ui.activity.SurveyActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.SplashActivity;
import com.brivatec.newtruelovebyfahad.ui.activities.SplashActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage;
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.ProActivity;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.ProActivityOld;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.ProActivityOld_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.ProActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity;
import com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.activities.uninstall.UnInStallActivity;
import com.brivatec.newtruelovebyfahad.ui.activities.uninstall.UnInStallActivity_GeneratedInjector;
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity;
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity_GeneratedInjector;
import com.project.frame_placer.ui.main.activity.FramePlacerActivity;
import com.project.frame_placer.ui.main.activity.FramePlacerActivity_GeneratedInjector;
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity;
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity_GeneratedInjector;
import com.prilafen.stitch.presentationUi.activities.StitchActivity;
import com.prilafen.stitch.presentationUi.activities.StitchActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Abstract, so only subclasses are instantiated, and each passes its classId up through the
 * constructor. The holder interface it implements exposes this activity's component manager
 * through componentManager(), which returns the same lazily built ActivityComponentManager that
 * the rest of the class uses.
 */
public abstract class Hilt_Permissions extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Chooses the branch taken in every switch below. In every method except inject(), all
     * branches run the same code, so the value only changes behaviour there. In inject(), 1 to 18
     * each name one activity type, and any other value, including 0 and negatives, takes the
     * default branch. It is final and set before _initHiltInternal runs, so every later callback
     * sees the same value.
     */
    public final int classId;
    
    /**
     * Stays null until initSavedStateHandleHolder assigns it, and that only happens when the
     * Application implements GeneratedComponentManager. onDestroy checks for null for that reason.
     * It is public and non-final, so a subclass could replace it between onCreate and onDestroy.
     */
    public  SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Filled lazily by getComponentManager and never reset afterwards in this class. volatile is
     * what makes the double-checked locking there hold. Without it, a thread reading the field
     * outside the lock could see a non-null reference to a manager whose construction is not yet
     * visible to that thread.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor used only while creating componentManager. It is final and assigned in the
     * constructor before _initHiltInternal, so every thread locks the same object and it exists
     * before any callback can reach getComponentManager.
     */
    public final Object componentManagerLock ;
    /**
     * Makes member injection run at most once per instance, even if the context-available callback
     * is dispatched again or a subclass calls inject() itself. It is plain, not volatile, and is
     * only read and written inside inject().
     */
    public  boolean injected;
    
    /**
     * Subclasses must call this with their own classId. Injection cannot happen here because the
     * activity has no Application or base context yet during construction, so the constructor only
     * sets up state and defers the work to a listener.
     */
    public Hilt_Permissions(int classId) {
        super();
        this.classId = classId;
        // Created before _initHiltInternal so the lock already exists if any path reaches
        // getComponentManager. In Java, final fields must also be assigned once in every
        // constructor.
        componentManagerLock = new Object();
        // Starts false so the first inject() call does the work. Assigning it here is redundant
        // with Java's default but makes the starting state explicit.
        injected = false;
        // Only registers a callback and injects nothing. The component manager later reads the
        // activity's Application, which Android attaches after the constructor returns, so
        // injecting here would be too early.
        _initHiltInternal();
        
    }

    // Injects the activity once a context is available.
    public final void _initHiltInternal() {
        // Every case registers the same listener, so classId makes no difference here. Registering
        // during construction matters: ComponentActivity dispatches these callbacks at the start
        // of its onCreate. That puts inject() ahead of any code a subclass writes after its own
        // super.onCreate call.
        switch( classId ) {
            case 0: {
                // If a context is already available when the listener is added, ComponentActivity
                // calls it at once; otherwise it waits for onCreate. inject() guards itself with
                // the injected flag, so an extra dispatch does no further work.
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    // inject() reads generatedComponent(), which builds the
                    // ActivityComponentManager on first use. This callback is therefore normally
                    // where the manager and its activity component are first created.
                    inject();
                  }
                });
                break;
            }
            // Same listener as case 0. The per-activity difference only appears in inject(), where
            // this classId picks the injector named in this comment.
            case 1: { // com.example.ads.crosspromo.scripts.CrossPromoInterstitialAdsActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 2: { // com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 3: { // com.example.apponboarding.ui.main.activity.LanguageActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 4: { // com.example.apponboarding.ui.main.activity.LanguageActivitySetting
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 5: { // com.example.apponboarding.ui.main.activity.OnBoardingActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 6: { // com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 7: { // com.example.questions_intro.ui.activity.IntroActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 8: { // com.example.questions_intro.ui.activity.QuestionsActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 9: { // com.example.questions_intro.ui.activity.SurveyActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            // The branch bodies are identical from 0 through the default, so a new subclass needs
            // no change here. Only inject() needs a new case for a new activity type.
            case 10: { // SplashActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 11: { // GalleryActivityCollage
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 12: { // ProActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 13: { // ProActivityOld
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 14: { // SaveAndShareActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 15: { // UnInStallActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 16: { // com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 17: { // com.project.frame_placer.ui.main.activity.FramePlacerActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            case 18: { // com.project.photo_editor.ui.main.activity.PhotoEditorActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
                break;
            }
            // Reached for any classId outside 0 to 18, including negative values. It registers the
            // same listener as every numbered case.
            default: { // com.prilafen.stitch.presentationUi.activities.StitchActivity
                addOnContextAvailableListener(new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    inject();
                  }
                });
            }
        }
        
    }

    /**
     * Interface method of the holder. It returns the one ActivityComponentManager, built on
     * demand, typed as the general GeneratedComponentManager, so callers outside this class get
     * the same instance that inject() and initSavedStateHandleHolder use.
     */
    @Override
    public final GeneratedComponentManager componentManager() 
    {
        // All twenty branches make the same call. The result is always the shared, lazily created
        // manager, whatever the classId.
        switch( classId ) {
            case 0:{
                return getComponentManager();
            }
            case 1:{
                return getComponentManager();
            }
            case 2:{
                return getComponentManager();
            }
            case 3:{
                return getComponentManager();
            }
            case 4:{
                return getComponentManager();
            }
            case 5:{
                return getComponentManager();
            }
            case 6:{
                return getComponentManager();
            }
            case 7:{
                return getComponentManager();
            }
            case 8:{
                return getComponentManager();
            }
            case 9:{
                return getComponentManager();
            }
            case 10:{
                return getComponentManager();
            }
            case 11:{
                return getComponentManager();
            }
            case 12:{
                return getComponentManager();
            }
            case 13:{
                return getComponentManager();
            }
            case 14:{
                return getComponentManager();
            }
            case 15:{
                return getComponentManager();
            }
            case 16:{
                return getComponentManager();
            }
            case 17:{
                return getComponentManager();
            }
            case 18:{
                return getComponentManager();
            }
            default: {
                return getComponentManager();
            }
        }
    }
    
    /**
     * Builds a fresh manager on every call. In the shown code, only getComponentManager calls it,
     * inside its lock, and stores the result. A direct call elsewhere would produce a manager that
     * the componentManager field does not hold.
     */
    public final ActivityComponentManager createComponentManager() 
    {
        // A switch with only a default branch, so every classId builds the manager the same way.
        switch( classId ) {
            default: {
                // The manager keeps a reference to this activity. It uses that reference when its
                // component is first requested, which is why the first request has to come after
                // the activity is attached to its Application.
                return new ActivityComponentManager(this);
            }
        }
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() 
    {
        // Every branch delegates to the same manager, so repeated calls return the component that
        // manager holds. inject() casts this result to an activity-specific injector interface, so
        // the object must implement the interface for whichever inject() branch runs.
        switch( classId ) {
            case 0:{
                return getComponentManager().generatedComponent();
            }
            case 1:{
                return getComponentManager().generatedComponent();
            }
            case 2:{
                return getComponentManager().generatedComponent();
            }
            case 3:{
                return getComponentManager().generatedComponent();
            }
            case 4:{
                return getComponentManager().generatedComponent();
            }
            case 5:{
                return getComponentManager().generatedComponent();
            }
            case 6:{
                return getComponentManager().generatedComponent();
            }
            case 7:{
                return getComponentManager().generatedComponent();
            }
            case 8:{
                return getComponentManager().generatedComponent();
            }
            case 9:{
                return getComponentManager().generatedComponent();
            }
            case 10:{
                return getComponentManager().generatedComponent();
            }
            case 11:{
                return getComponentManager().generatedComponent();
            }
            case 12:{
                return getComponentManager().generatedComponent();
            }
            case 13:{
                return getComponentManager().generatedComponent();
            }
            case 14:{
                return getComponentManager().generatedComponent();
            }
            case 15:{
                return getComponentManager().generatedComponent();
            }
            case 16:{
                return getComponentManager().generatedComponent();
            }
            case 17:{
                return getComponentManager().generatedComponent();
            }
            case 18:{
                return getComponentManager().generatedComponent();
            }
            default: {
                return getComponentManager().generatedComponent();
            }
        }
    }

    /**
     * Called from onCreate after super.onCreate. It links the activity to the
     * SavedStateHandleHolder kept by its component manager, so Hilt-provided ViewModels can get a
     * SavedStateHandle built from this activity's creation extras.
     */
    public final void initSavedStateHandleHolder() {
        // All branches are identical, so classId does not affect how the holder is set up.
        switch( classId ) {
            case 0: {
                // When the Application is not a GeneratedComponentManager, the manager is not
                // consulted and the holder field stays null. onDestroy's null check depends on
                // this.
                if (getApplication() instanceof GeneratedComponentManager) {
                    // Fetched through getComponentManager, so this line also creates the manager
                    // if inject() has not already done so.
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    // An invalid holder has no creation extras yet. Filling it with the activity's
                    // default CreationExtras gives it what it needs to make a SavedStateHandle. A
                    // holder that is already valid keeps the extras it has.
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 1: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 2: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 3: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 4: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 5: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 6: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 7: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 8: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 9: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 10: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 11: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 12: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 13: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 14: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 15: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 16: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 17: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            case 18: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            }
            default: {
                if (getApplication() instanceof GeneratedComponentManager) {
                    savedStateHandleHolder =
                            getComponentManager().getSavedStateHandleHolder();
                    if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
            }
        }
        
    }
    
    /**
     * Injects members into the subclass. It casts generatedComponent() to the injector interface
     * for the activity type chosen by classId and passes this activity to that interface's inject
     * method. Public and not final, so a subclass can call or override it.
     */
    public void inject() {
        // Unlike the other switches, these branches differ. The classId must match the real
        // subclass, because the cast result of this is passed where that activity type is
        // required. Java checks the type at that call, and a mismatch throws ClassCastException.
        switch( classId ) {
            // Case 1 handles the type named on its injector line. As in every branch below, the
            // flag test and the injector call run in that order.
            case 1: {
                // The flag is set before the injector runs. A nested or repeated call during
                // injection therefore returns at once, and an injection that throws is not
                // attempted again on later calls.
                if (!injected) {
                    injected = true;
                    ((CrossPromoInterstitialAdsActivity_GeneratedInjector) generatedComponent()).injectCrossPromoInterstitialAdsActivity(UnsafeCasts.<CrossPromoInterstitialAdsActivity>unsafeCast(this));
                }
                break;
            }
            case 2: {
                if (!injected) {
                    injected = true;
                    ((AIEnhancerActivity_GeneratedInjector) generatedComponent()).injectAIEnhancerActivity(UnsafeCasts.<AIEnhancerActivity>unsafeCast(this));
                }
                break;
            }
            case 3: {
                if (!injected) {
                    injected = true;
                    ((LanguageActivity_GeneratedInjector) generatedComponent()).injectLanguageActivity(UnsafeCasts.<LanguageActivity>unsafeCast(this));
                }
                break;
            }
            case 4: {
                if (!injected) {
                    injected = true;
                    ((LanguageActivitySetting_GeneratedInjector) generatedComponent()).injectLanguageActivitySetting(UnsafeCasts.<LanguageActivitySetting>unsafeCast(this));
                }
                break;
            }
            case 5: {
                if (!injected) {
                    injected = true;
                    ((OnBoardingActivity_GeneratedInjector) generatedComponent()).injectOnBoardingActivity(UnsafeCasts.<OnBoardingActivity>unsafeCast(this));
                }
                break;
            }
            case 6: {
                if (!injected) {
                    injected = true;
                    ((MultiFitActivity_GeneratedInjector) generatedComponent()).injectMultiFitActivity(UnsafeCasts.<MultiFitActivity>unsafeCast(this));
                }
                break;
            }
            case 7: {
                if (!injected) {
                    injected = true;
                    ((IntroActivity_GeneratedInjector) generatedComponent()).injectIntroActivity(UnsafeCasts.<IntroActivity>unsafeCast(this));
                }
                break;
            }
            case 8: {
                if (!injected) {
                    injected = true;
                    ((QuestionsActivity_GeneratedInjector) generatedComponent()).injectQuestionsActivity(UnsafeCasts.<QuestionsActivity>unsafeCast(this));
                }
                break;
            }
            case 9: {
                if (!injected) {
                    injected = true;
                    ((SurveyActivity_GeneratedInjector) generatedComponent()).injectSurveyActivity(UnsafeCasts.<SurveyActivity>unsafeCast(this));
                }
                break;
            }
            // Same pattern as the other cases: one flag check, then one cast and one injector call
            // for the activity type this number stands for.
            case 10: {
                if (!injected) {
                    injected = true;
                    ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
                }
                break;
            }
            case 11: {
                if (!injected) {
                    injected = true;
                    ((GalleryActivityCollage_GeneratedInjector) generatedComponent()).injectGalleryActivityCollage(UnsafeCasts.<GalleryActivityCollage>unsafeCast(this));
                }
                break;
            }
            case 12: {
                if (!injected) {
                    injected = true;
                    ((ProActivity_GeneratedInjector) generatedComponent()).injectProActivity(UnsafeCasts.<ProActivity>unsafeCast(this));
                }
                break;
            }
            case 13: {
                if (!injected) {
                    injected = true;
                    ((ProActivityOld_GeneratedInjector) generatedComponent()).injectProActivityOld(UnsafeCasts.<ProActivityOld>unsafeCast(this));
                }
                break;
            }
            case 14: {
                if (!injected) {
                    injected = true;
                    ((SaveAndShareActivity_GeneratedInjector) generatedComponent()).injectSaveAndShareActivity(UnsafeCasts.<SaveAndShareActivity>unsafeCast(this));
                }
                break;
            }
            case 15: {
                if (!injected) {
                    injected = true;
                    ((UnInStallActivity_GeneratedInjector) generatedComponent()).injectUnInStallActivity(UnsafeCasts.<UnInStallActivity>unsafeCast(this));
                }
                break;
            }
            case 16: {
                if (!injected) {
                    injected = true;
                    ((BlendEffectEditorActivity_GeneratedInjector) generatedComponent()).injectBlendEffectEditorActivity(UnsafeCasts.<BlendEffectEditorActivity>unsafeCast(this));
                }
                break;
            }
            case 17: {
                if (!injected) {
                    injected = true;
                    ((FramePlacerActivity_GeneratedInjector) generatedComponent()).injectFramePlacerActivity(UnsafeCasts.<FramePlacerActivity>unsafeCast(this));
                }
                break;
            }
            case 18: {
                if (!injected) {
                    injected = true;
                    ((PhotoEditorActivity_GeneratedInjector) generatedComponent()).injectPhotoEditorActivity(UnsafeCasts.<PhotoEditorActivity>unsafeCast(this));
                }
                break;
            }
            // Handles every classId not listed above, so a subclass passing 0, a negative number
            // or a value above 18 is injected through this branch's injector.
            default: {
                if (!injected) {
                    injected = true;
                    ((StitchActivity_GeneratedInjector) generatedComponent()).injectStitchActivity(UnsafeCasts.<StitchActivity>unsafeCast(this));
                }
            }
        }
        
        
    }

    /**
     * Wraps the activity's normal factory with DefaultViewModelFactories.getActivityFactory.
     * Hilt's factory then creates the ViewModels it knows about and passes other requests to the
     * delegate.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() 
    {
        // All branches are the same. super's factory is read on each call and nothing here is
        // cached, so each call builds a new wrapper around it.
        switch( classId ) {
            case 0:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 1:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 2:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 3:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 4:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 5:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 6:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 7:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 8:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 9:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 10:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 11:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 12:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 13:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 14:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 15:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 16:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 17:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            case 18:{
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
            default: {
                return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
            }
        }
    }

    /**
     * Order matters here. super.onCreate first dispatches the context-available callback, which
     * runs inject(), and restores saved state. Only after that is the saved-state holder set up,
     * reading this activity's default creation extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every branch runs the same two steps, so classId does not change the order or content of
        // onCreate.
        switch( classId ) {
            case 0: {
                super.onCreate(savedInstanceState);
                // Must follow super.onCreate so the activity is created before its default
                // creation extras are read and before the component manager is asked for the
                // holder.
                initSavedStateHandleHolder();
                break;
            }
            case 1: { // com.example.ads.crosspromo.scripts.CrossPromoInterstitialAdsActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 2: { // com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 3: { // com.example.apponboarding.ui.main.activity.LanguageActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 4: { // com.example.apponboarding.ui.main.activity.LanguageActivitySetting
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 5: { // com.example.apponboarding.ui.main.activity.OnBoardingActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 6: { // com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 7: { // com.example.questions_intro.ui.activity.IntroActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 8: { // com.example.questions_intro.ui.activity.QuestionsActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 9: { // com.example.questions_intro.ui.activity.SurveyActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 10: { // SplashActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 11: { // GalleryActivityCollage
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 12: { // ProActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 13: { // ProActivityOld
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 14: { // SaveAndShareActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 15: { // UnInStallActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 16: { // com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 17: { // com.project.frame_placer.ui.main.activity.FramePlacerActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            case 18: { // com.project.photo_editor.ui.main.activity.PhotoEditorActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
                break;
            }
            // Same two steps as the numbered cases; reached for any classId outside 0 to 18.
            default: { // com.prilafen.stitch.presentationUi.activities.StitchActivity
                super.onCreate(savedInstanceState);
                initSavedStateHandleHolder();
            }
        }
        
    }

    /**
     * super.onDestroy runs first, then the holder is cleared, so it does not keep this activity's
     * creation extras after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // All branches are identical, so clean-up is the same for every classId.
        switch( classId ) {
            case 0:{
                super.onDestroy();
                // Null when the Application is not a GeneratedComponentManager, because
                // initSavedStateHandleHolder then never assigned it. It is also null if onCreate
                // never ran.
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 1:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 2:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 3:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 4:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 5:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 6:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 7:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 8:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 9:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 10:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 11:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 12:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 13:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 14:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 15:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 16:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 17:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            case 18:{
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
                break;
            }
            // Same clean-up as the numbered cases, for any classId outside 0 to 18.
            default: {
                super.onDestroy();
                if (savedStateHandleHolder != null) {
                    savedStateHandleHolder.clear();
                }
            }
        }
        
        
    }
    /**
     * Lazily creates the single ActivityComponentManager with double-checked locking. For example,
     * two threads both read null at the outer check. The first takes the lock, sees null again and
     * stores a new manager. The second then takes the lock, finds the stored value at the inner
     * check, skips creation and returns it, so only one manager ever exists.
     */
    public final ActivityComponentManager getComponentManager() {
        // All twenty branches run the same code, so classId does not change which manager is
        // returned.
        switch( classId ) {
            case 0:{
                // Fast path: once the field is set, later calls return it without taking the lock.
                // The volatile read makes the finished manager visible to every thread.
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        // The second check, inside the lock, stops a thread that waited on the
                        // lock from creating another manager after the first thread stored one.
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                // Never null here: either an earlier call stored the manager or this call just
                // created it.
                return componentManager;
            }
            case 1:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 2:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 3:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 4:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 5:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 6:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 7:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 8:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 9:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 10:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 11:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 12:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 13:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 14:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 15:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 16:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 17:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            case 18:{
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
            // Same code as the numbered cases; reached for any classId outside 0 to 18, including
            // negative values.
            default: {
                if (componentManager == null) {
                    synchronized (componentManagerLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            }
        }
        
    }
}
