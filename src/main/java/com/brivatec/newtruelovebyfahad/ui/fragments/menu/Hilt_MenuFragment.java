/*
 * Runs Hilt injection for a DialogFragment whose kind is fixed by the classId given to the
 * constructor; only inject() behaves differently per id. On attach, initializeComponentContext
 * wraps the host context once, then inject() casts the component from the lazily built
 * FragmentComponentManager to the matching injector, guarded by the injected flag. getContext and
 * onGetLayoutInflater return wrapped contexts tied to this fragment, and ViewModels come through
 * Hilt's fragment factory. componentManager and componentContext are each created once and reused
 * by every later call.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivatec.newtruelovebyfahad.ui.activities.pro.coming_soon.ComingSoonFragment;
import com.brivatec.newtruelovebyfahad.ui.activities.pro.coming_soon.ComingSoonFragment_GeneratedInjector;
import com.brivatec.newtruelovebyfahad.ui.fragments.home.frames.FrameTypesFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.home.frames.FrameTypesFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base fragment shared by the menu, coming-soon and frame-types fragments.
 */
public abstract class Hilt_MenuFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  // Selects the served fragment: 0 menu, 1 coming soon, anything else frame types.
  public final int classId;

  /**
   * Holds the context wrapper created in initializeComponentContext and returned by
   * {@link Hilt_MenuFragment#getContext()}.
   */
  public ContextWrapper componentContext;

  /**
   * When true, {@link Hilt_MenuFragment#getContext()} returns the component context even after
   * the fragment's own context is gone.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so the double-checked locking in lazyComponentManager gives other threads a fully
   * built manager; null until first requested.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Monitor for creating the manager, so concurrent first calls build only one.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Whether or not the Fragment has been injected. This is set to true when the Fragment is
   * injected in one of the onAttach callbacks.
   */
  public boolean injected = false;

  /**
   * classId is final, so every switch in this instance takes the same branch for its whole life.
   */
  public Hilt_MenuFragment(int classId) {
    super();
    this.classId = classId;
  }

  @Override
  public final Object generatedComponent() {
    switch (classId) {
      case 0: return lazyComponentManager().generatedComponent();
      case 1: return lazyComponentManager().generatedComponent();
      default: return lazyComponentManager().generatedComponent();
    }
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    switch (classId) {
      case 0: return lazyComponentManager();
      case 1: return lazyComponentManager();
      default: return lazyComponentManager();
    }
  }

  /**
   * Creates the component manager used by this Fragment.
   */
  public final FragmentComponentManager createComponentManager() {
    switch (classId) {
      case 0: return new FragmentComponentManager(this);
      case 1: return new FragmentComponentManager(this);
      default: return new FragmentComponentManager(this);
    }
  }

  // Lazily creates then caches the component manager so it can be accessed multiple times.
  public final FragmentComponentManager lazyComponentManager() {
    // The unlocked null test skips the lock once the manager exists; the locked test stops a
    // thread that waited on the lock from replacing a manager another thread just built.
    switch (classId) {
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

  /**
   * The null check makes repeat calls from getContext and both onAttach overloads no-ops, and the
   * fix flag is read from the same host context when the wrapper is made.
   */
  public final void initializeComponentContext() {
    switch (classId) {
      case 0:
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        break;
      case 1:
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        break;
      default:
        if (componentContext == null) {
          componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        break;
    }
  }

  @Override
  public final Context getContext() {
    switch (classId) {
      case 0:
        // Before attach, or after detach while the fix is enabled, super.getContext() is null and
        // null is returned; with the fix disabled, the wrapper built earlier keeps being returned.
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
      default:
        if (super.getContext() == null && !disableGetContextFix) {
          return null;
        }
        initializeComponentContext();
        return componentContext;
    }
  }

  // Inject the Fragment when it is attached to a context of type Activity or Application.
  public final void inject() {
    switch (classId) {
      case 0:
        // Both onAttach overloads reach inject(), so setting the flag first lets only the first
        // call inject.
        if (!injected) {
          injected = true;
          // The cast holds only if the fragment component implements this interface, which the
          // InstallIn(FragmentComponent) annotation on it arranges.
          MenuFragment_GeneratedInjector injector = (MenuFragment_GeneratedInjector) generatedComponent();
          MenuFragment fragment = UnsafeCasts.<MenuFragment>unsafeCast(this);
          injector.injectMenuFragment();
        }
        break;
      case 1:
        if (!injected) {
          injected = true;
          ComingSoonFragment_GeneratedInjector injector = (ComingSoonFragment_GeneratedInjector) generatedComponent();
          ComingSoonFragment fragment = UnsafeCasts.<ComingSoonFragment>unsafeCast(this);
          injector.injectComingSoonFragment();
        }
        break;
      default:
        if (!injected) {
          injected = true;
          FrameTypesFragment_GeneratedInjector injector = (FrameTypesFragment_GeneratedInjector) generatedComponent();
          FrameTypesFragment fragment = UnsafeCasts.<FrameTypesFragment>unsafeCast(this);
          injector.injectFrameTypesFragment();
        }
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() is set when the wrapper is created from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // This check occurs in onAttach(Activity) because it requires an Activity instance.
    ContextWrapper wrapper = componentContext;
    // Passes on first attach because the wrapper is still null; fails with the message below when
    // an existing wrapper belongs to another activity, such as a retained fragment reattached
    // after the activity is recreated.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through the cloned inflater gives views created for this fragment a context
    // wrapped around the fragment, not just the host activity.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    switch (classId) {
      // The default factory is passed as the fallback used for ViewModels that Hilt does not
      // create.
      case 0: return DefaultViewModelFactories.getFragmentFactory(
          this, super.getDefaultViewModelProviderFactory());
      case 1: return DefaultViewModelFactories.getFragmentFactory(
          this, super.getDefaultViewModelProviderFactory());
      default: return DefaultViewModelFactories.getFragmentFactory(
          this, super.getDefaultViewModelProviderFactory());
    }
  }
}
