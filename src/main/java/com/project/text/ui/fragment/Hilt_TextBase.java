/*
 * Serves as one shared Hilt base fragment for four fragment kinds, selected by the classId passed
 * to the constructor. On attach it wraps the framework context in a Hilt context wrapper, then
 * runs member injection once through the injector interface that matches classId. A fragment
 * component manager is created lazily under a lock and backs generatedComponent, componentManager
 * and inject. Every switch except the one in inject runs identical code in each branch, so classId
 * changes only which injector is called.
 */
package com.project.text.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.project.sticker.ui.fragment.StickerPacks_GeneratedInjector;
import com.prilafen.stitch.presentationUi.fragments.BaseFlow_GeneratedInjector;
import com.prilafen.stitch.presentationUi.fragments.StitchGallery_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_TextBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Null until initializeComponentContext first runs; onAttach(Activity) also reads it to tell
   * which activity the fragment was first attached to.
   */
  public ContextWrapper componentContext;

  /**
   * Set once, from the first framework context seen; while false, getContext returns null whenever
   * the framework has no context.
   */
  public boolean disableGetContextFix;

  /**
   * Guards creation of componentManager so only one manager exists per instance.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Volatile so the unlocked null check in fragmentComponentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Prevents a second injection, since the framework's onAttach(Context) also invokes
   * onAttach(Activity) when there is a host activity and both overloads call inject.
   */
  public boolean injected = false;
  // Selects which Hilt fragment this merged base class injects: 0 TextBase, 1 StickerPacks, 2 BaseFlow, otherwise StitchGallery
  public final int classId;

  /**
   * classId is final, so the injector chosen in inject cannot change after construction; values
   * other than 0, 1 and 2 all take the default branches.
   */
  public Hilt_TextBase(int i) {
    super();
    this.classId = i;
  }

  /**
   * Casts the generated component to the injector interface for classId, so the component must
   * implement that interface or the cast throws at attach time. The flag is set before the call,
   * so a failing injection is not retried.
   */
  public final void inject() {
    switch (this.classId) {
        case 0:
            if (!this.injected) {
                this.injected = true;
                ((TextBase_GeneratedInjector) generatedComponent()).injectTextBase();
                return;
            }
            return;
        case 1:
            if (!this.injected) {
                this.injected = true;
                ((StickerPacks_GeneratedInjector) generatedComponent()).injectStickerPacks();
                return;
            }
            return;
        case 2:
            if (!this.injected) {
                this.injected = true;
                ((BaseFlow_GeneratedInjector) generatedComponent()).injectBaseFlow$1();
                return;
            }
            return;
        default:
            if (!this.injected) {
                this.injected = true;
                ((StitchGallery_GeneratedInjector) generatedComponent()).injectStitchGallery();
                return;
            }
            return;
    }
  }

  @Override
  public final GeneratedComponentManager componentManager() {
      switch (this.classId) {
          case 0:
              return fragmentComponentManager();
          case 1:
              return fragmentComponentManager();
          case 2:
              return fragmentComponentManager();
          case 3:
              return fragmentComponentManager();
          default:
              break;
      }
      return fragmentComponentManager();
  }

  /**
   * Called from fragmentComponentManager while componentManagerLock is held, so each instance
   * builds at most one manager.
   */
  public final FragmentComponentManager createComponentManager() {
      switch (this.classId) {
          case 0:
              return new FragmentComponentManager(this);
          case 1:
              return new FragmentComponentManager(this);
          case 2:
              return new FragmentComponentManager(this);
          case 3:
              return new FragmentComponentManager(this);
          default:
              break;
      }
      return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
      switch (this.classId) {
          case 0:
              return fragmentComponentManager().generatedComponent();
          case 1:
              return fragmentComponentManager().generatedComponent();
          case 2:
              return fragmentComponentManager().generatedComponent();
          case 3:
              return fragmentComponentManager().generatedComponent();
          default:
              break;
      }
      return fragmentComponentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
      switch (this.classId) {
          case 0:
              if (super.getContext() == null && !this.disableGetContextFix) {
                  return null;
              }
              initializeComponentContext();
              return this.componentContext;
          case 1:
              if (super.getContext() == null && !this.disableGetContextFix) {
                  return null;
              }
              initializeComponentContext();
              return this.componentContext;
          case 2:
              if (super.getContext() == null && !this.disableGetContextFix) {
                  return null;
              }
              initializeComponentContext();
              return this.componentContext;
          case 3:
              if (super.getContext() == null && !this.disableGetContextFix) {
                  return null;
              }
              initializeComponentContext();
              return this.componentContext;
          default:
              break;
      }
      if (super.getContext() == null && !this.disableGetContextFix) {
          return null;
      }
      initializeComponentContext();
      return this.componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      switch (this.classId) {
          case 0:
              return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
          case 1:
              return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
          case 2:
              return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
          case 3:
              return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
          default:
              break;
      }
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Builds the wrapper only on the first call and reads the fix flag from the same framework
   * context at that moment; later calls change neither value.
   */
  public final void initializeComponentContext() {
      switch (this.classId) {
          case 0:
              if (this.componentContext == null) {
                  // The wrapper is built first because the flag read below uses the same
                  // super.getContext() and both must describe the same attach.
                  this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                  this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                  return;
              }
              return;
          case 1:
              if (this.componentContext == null) {
                  this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                  this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                  return;
              }
              return;
          case 2:
              if (this.componentContext == null) {
                  this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                  this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                  return;
              }
              return;
          default:
              if (this.componentContext == null) {
                  this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                  this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                  return;
              }
              return;
      }
  }

  @Override
  public void onAttach(Context context) {
      switch (this.classId) {
          case 0:
              super.onAttach(context);
              initializeComponentContext();
              inject();
              return;
          case 1:
              super.onAttach(context);
              initializeComponentContext();
              inject();
              return;
          case 2:
              super.onAttach(context);
              initializeComponentContext();
              inject();
              return;
          default:
              super.onAttach(context);
              initializeComponentContext();
              inject();
              return;
      }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      switch (this.classId) {
          case 0:
              LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
              return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
          case 1:
              LayoutInflater onGetLayoutInflater2 = super.onGetLayoutInflater(bundle);
              return onGetLayoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater2, this));
          case 2:
              LayoutInflater onGetLayoutInflater3 = super.onGetLayoutInflater(bundle);
              return onGetLayoutInflater3.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater3, this));
          case 3:
              LayoutInflater onGetLayoutInflater4 = super.onGetLayoutInflater(bundle);
              return onGetLayoutInflater4.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater4, this));
          default:
              break;
      }
      LayoutInflater onGetLayoutInflater5 = super.onGetLayoutInflater(bundle);
      return onGetLayoutInflater5.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater5, this));
  }

  /**
   * Double-checked locking: the outer null test skips the lock once a manager exists, and the
   * inner test stops two threads that both saw null from each creating one.
   */
  public final FragmentComponentManager fragmentComponentManager() {
      switch (this.classId) {
          case 0:
              if (this.componentManager == null) {
                  synchronized (this.componentManagerLock) {
                      if (this.componentManager == null) {
                          this.componentManager = createComponentManager();
                      }
                  }
              }
              return this.componentManager;
          case 1:
              if (this.componentManager == null) {
                  synchronized (this.componentManagerLock) {
                      if (this.componentManager == null) {
                          this.componentManager = createComponentManager();
                      }
                  }
              }
              return this.componentManager;
          case 2:
              if (this.componentManager == null) {
                  synchronized (this.componentManagerLock) {
                      if (this.componentManager == null) {
                          this.componentManager = createComponentManager();
                      }
                  }
              }
              return this.componentManager;
          case 3:
              if (this.componentManager == null) {
                  synchronized (this.componentManagerLock) {
                      if (this.componentManager == null) {
                          this.componentManager = createComponentManager();
                      }
                  }
              }
              return this.componentManager;
          default:
              break;
      }
      if (this.componentManager == null) {
          synchronized (this.componentManagerLock) {
              if (this.componentManager == null) {
                  this.componentManager = createComponentManager();
              }
          }
      }
      return this.componentManager;
  }

  @Override
  public final void onAttach(Activity activity) {
      switch (this.classId) {
          case 0:
              boolean z;
              super.onAttach(activity);
              // Passes when no wrapper exists yet, which is the first attach, or when the existing
              // wrapper belongs to this same activity.
              if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
                  z = true;
              } else {
                  z = false;
              }
              Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
              initializeComponentContext();
              inject();
              return;
          case 1:
              boolean z2;
              super.onAttach(activity);
              if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
                  z2 = true;
              } else {
                  z2 = false;
              }
              Preconditions.checkState(z2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
              initializeComponentContext();
              inject();
              return;
          case 2:
              boolean z3;
              super.onAttach(activity);
              if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
                  z3 = true;
              } else {
                  z3 = false;
              }
              Preconditions.checkState(z3, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
              initializeComponentContext();
              inject();
              return;
          default:
              boolean z4;
              super.onAttach(activity);
              if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
                  z4 = true;
              } else {
                  z4 = false;
              }
              Preconditions.checkState(z4, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
              initializeComponentContext();
              inject();
              return;
      }
  }
}
