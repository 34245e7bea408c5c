/*
 * Hilt entry point linked to BaseFlow and installed in FragmentComponent, so each fragment
 * component exposes the injectBaseFlow method declared here, taking the fragment to inject.
 */
package com.example.multi_fit_stitch.presentationUi.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated class from Hilt injector.
 */
@OriginatingElement(
    topLevelClass = BaseFlow.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface BaseFlow_GeneratedInjector {
  void injectBaseFlow(BaseFlow baseFlow);
}
