/*
 * Connects Hilt injection to a BaseFragment subclass that serves four fragment kinds, chosen by
 * classId. On attach, it wraps the host context in a Hilt context bound to this fragment. It then
 * gets the generated component from a lazily created FragmentComponentManager, casts it to the
 * injector for classId, and injects once. Afterwards, getContext, the layout inflater and the
 * default ViewModel factory all give out Hilt-aware objects built from that manager and wrapper.
 * Every classId branch runs the same steps, except in inject, where the choice of injector
 * differs.
 */
package com.prilafen.stitch.presentationUi.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.example.multi_fit_stitch.presentationUi.fragments.BackgroundMultiFit_GeneratedInjector;
import com.example.multi_fit_stitch.presentationUi.fragments.MultiFitEditor;
import com.example.multi_fit_stitch.presentationUi.fragments.MultiFitEditor_GeneratedInjector;
import com.example.multi_fit_stitch.presentationUi.fragments.RatioFragment_GeneratedInjector;
import com.project.common.baseFragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_StitchEditorFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Monitor held while componentManager is created, so only one manager is ever stored for this
   * fragment.
   */
  public final Object componentManagerLock = new Object();
  /**
   * Volatile so that the unlocked null check in componentManagerInternal sees a manager fully
   * built by another thread, not a partly written reference.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Wrapper around the host context that gives access to this fragment's component. It is built at
   * most once, by initializeComponentContext, and getContext returns it.
   */
  public ContextWrapper componentContext;
  /**
   * Captured from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
   * returning the cached wrapper even after super.getContext() has gone null.
   */
  public boolean disableGetContextFix;
  /**
   * Makes inject run at most once, even though both onAttach overloads call it and a fragment may
   * be attached again.
   */
  public boolean injected;
  // Selects which merged fragment (0 = StitchEditorFragment, 1 = BackgroundMultiFit,
  // 2 = MultiFitEditor, otherwise RatioFragment) this instance is injected as.
  public final int classId;

  /**
   * The Function3 is passed unchanged to BaseFragment. classId is set once here and is final, so
   * the injector chosen in inject cannot change for this instance.
   */
  public Hilt_StitchEditorFragment(Function3 function,int i ) {
    super(function);
    classId=i;;
    injected = false;
  }

  /**
   * Each call builds a new manager. componentManagerInternal calls it only under the lock, so
   * repeated calls never replace a stored manager.
   */
  public final FragmentComponentManager createComponentManager() {
    switch (classId){
      case 0:
        return new FragmentComponentManager(this);
      case 1:
        return new FragmentComponentManager(this);
      case 2:
        return new FragmentComponentManager(this);
      default:
        return new FragmentComponentManager(this);
    }

  }

  /**
   * Double-checked locking: the first null test skips the lock once a manager exists. The second
   * test, inside the lock, stops two threads that both saw null from each storing their own
   * manager.
   */
  public final FragmentComponentManager componentManagerInternal() {
    switch (classId){
      case 0:
        if (componentManager == null) {
          synchronized (componentManagerLock) {
            if (componentManager == null) {
              componentManager = createComponentManager();
            }
          }
        }
        return componentManager;
      case 1:
        if (componentManager == null) {
          synchronized (componentManagerLock) {
            if (componentManager == null) {
              componentManager = createComponentManager();
            }
          }
        }
        return componentManager;
      case 2:
        if (componentManager == null) {
          synchronized (componentManagerLock) {
            if (componentManager == null) {
              componentManager = createComponentManager();
            }
          }
        }
        return componentManager;
      default:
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

  @Override
  public final Object generatedComponent() {
    switch (classId) {
      case 0:
        return componentManagerInternal().generatedComponent();
      case 1:
        return componentManagerInternal().generatedComponent();
      case 2:
        return componentManagerInternal().generatedComponent();
      default:
        return componentManagerInternal().generatedComponent();
    }
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    switch (classId) {
      case 0:
        return componentManagerInternal();
      case 1:
        return componentManagerInternal();
      case 2:
        return componentManagerInternal();
      default:
        return componentManagerInternal();
    }

  }

  /**
   * Does nothing once componentContext is set, so the first attached context wins. It reads
   * super.getContext(), so it is only called after the base attach has run, or after getContext
   * has checked for a live host.
   */
  public final void initializeComponentContext() {
    switch (classId) {
      case 0:
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                  super.getContext());
        }
        break;
      case 1:
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                  super.getContext());
        }
        break;
      case 2:
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                  super.getContext());
        }
        break;
      default:
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                  super.getContext());
        }
    }
  }

  @Override
  public final void onAttach(Context context) {
    switch (classId) {
      case 0:
        super.onAttach(context);
        initializeComponentContext();
        inject();
        break;
      case 1:
        super.onAttach(context);
        initializeComponentContext();
        inject();
        break;
      case 2:
        super.onAttach(context);
        initializeComponentContext();
        inject();
        break;
      default:
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    switch (classId) {
      case 0: {
        super.onAttach(activity);

        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
        break;
      }
      case 1: {
        super.onAttach(activity);

        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
        break;
      }
      case 2: {
        super.onAttach(activity);

        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
        break;
      }
      default: {
        super.onAttach(activity);

        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
      }
    }

  }

  /**
   * Clones the inflater with a Hilt context wrapper.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    switch (classId) {
      case 0:
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      case 1:
        inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      case 2:
        inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      default:
        inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
  }

  @Override
  public final Context getContext() {
    switch (classId) {
      case 0:
        if (super.getContext() == null && !disableGetContextFix) {
          return null;
        }
        initializeComponentContext();
        return componentContext;
      case 1:
        if (super.getContext() == null && !disableGetContextFix) {
          return null;
        }
        initializeComponentContext();
        return componentContext;
      case 2:
        if (super.getContext() == null && !disableGetContextFix) {
          return null;
        }
        initializeComponentContext();
        return componentContext;
      default:
        if (super.getContext() == null && !disableGetContextFix) {
          return null;
        }
        initializeComponentContext();
        return componentContext;
    }
  }

  /**
   * The injector depends on classId. Cases 0 and 2 pass this fragment, cast without checks to
   * StitchEditorFragment or MultiFitEditor. Case 1 and any other value call a no-argument method.
   * Each cast of generatedComponent() throws if the component does not implement that interface.
   */
  public final void inject() {
      switch (classId) {
        case 0:
          if (!injected){
            // The flag is set before the injector call, so if injection throws, later attaches do
            // not try again.
            injected = true;
            ((StitchEditorFragment_GeneratedInjector) generatedComponent()).injectStitchEditorFragment(UnsafeCasts.<StitchEditorFragment>unsafeCast(this));
          }
          break;
        case 1:
          if (!injected){
            injected = true;
            ((BackgroundMultiFit_GeneratedInjector) generatedComponent()).injectBackgroundMultiFit();
          }
          break;
        case 2:
          if (!injected){
            injected = true;
            ((MultiFitEditor_GeneratedInjector) generatedComponent()).injectMultiFitEditor(UnsafeCasts.<MultiFitEditor>unsafeCast(this));
          }
          break;
        default:
          if (!injected){
            injected = true;
            ((RatioFragment_GeneratedInjector) generatedComponent()).injectRatioFragment();
          }
      }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    switch (classId) {
      case 0:
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      case 1:
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      case 2:
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      default:
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
  }
}
