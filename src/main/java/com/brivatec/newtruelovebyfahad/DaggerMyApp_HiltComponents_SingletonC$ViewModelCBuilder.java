/*
 * Collects a SavedStateHandle and a ViewModelLifecycle, then builds a ViewModel component tied to
 * the singleton and retained components the builder was created with.
 */
package com.brivatec.newtruelovebyfahad;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

import kotlin.io.CloseableKt;

public final class DaggerMyApp_HiltComponents_SingletonC$ViewModelCBuilder implements ViewModelComponentBuilder {
  public final DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Stays null until savedStateHandle is called.
   */
  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public DaggerMyApp_HiltComponents_SingletonC$ViewModelCBuilder(
      DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(
      SavedStateHandle handle) {
    // requireNonNull throws NullPointerException straight away on null, so a missing handle fails
    // here instead of later.
    this.savedStateHandle = Objects.requireNonNull(handle);
    // Returns this so the setters can be chained before build.
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(
      ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Both inputs are checked through checkBuilderRequirement before anything is constructed.
    CloseableKt.checkBuilderRequirement(SavedStateHandle.class, savedStateHandle);
    CloseableKt.checkBuilderRequirement(ViewModelLifecycle.class, viewModelLifecycle);
    // Neither the handle nor the lifecycle is passed on; each build returns a new component
    // holding only the two parents and its own set of ViewModel providers.
    return new DaggerMyApp_HiltComponents_SingletonC$ViewModelCImpl(singletonCImpl, activityRetainedCImpl);
  }
}
