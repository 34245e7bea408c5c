/*
 * Hilt entry point tied to the BackgroundMultiFit fragment and installed in FragmentComponent, so
 * each fragment component exposes the injectBackgroundMultiFit method declared here.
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
    topLevelClass = BackgroundMultiFit.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface BackgroundMultiFit_GeneratedInjector {
  void injectBackgroundMultiFit(BackgroundMultiFit backgroundMultiFit);
}
