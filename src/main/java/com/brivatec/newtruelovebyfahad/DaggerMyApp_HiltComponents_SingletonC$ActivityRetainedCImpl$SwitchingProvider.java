/*
 * Stateless provider whose get returns the activity-retained lifecycle from the Hilt
 * lifecycle-module factory; ActivityRetainedCImpl wraps it so the value is computed once.
 */
package com.brivatec.newtruelovebyfahad;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

public final class DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider implements Provider<Object> {
  @Override
  public Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
