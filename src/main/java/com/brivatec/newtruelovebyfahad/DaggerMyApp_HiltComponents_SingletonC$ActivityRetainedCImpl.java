/*
 * Middle layer between the singleton and each activity: it owns a cached retained-lifecycle
 * provider and builds activity components that share the singleton component.
 */
package com.brivatec.newtruelovebyfahad;

import com.chartboost.sdk.impl.m2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl extends MyApp_HiltComponents$ActivityRetainedC {
  public Provider provideActivityRetainedLifecycleProvider;

  public final DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;

  public DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl(
      DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // DoubleCheck.provider makes the first get compute the lifecycle and later gets return that
    // same object, so every caller of getActivityRetainedLifecycle on this component sees one
    // instance.
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // A new activity builder per call, given the singleton component, this component and 0.
    return new m2(singletonCImpl, activityRetainedCImpl, 0);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // Cast is required because the Provider field is raw; the underlying call returns Object.
    return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
  }
}
