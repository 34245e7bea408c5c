/*
 * Hilt entry point linked to RatioFragment through OriginatingElement, installed in
 * FragmentComponent and declaring the no-argument injectRatioFragment method.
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
    topLevelClass = RatioFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface RatioFragment_GeneratedInjector {
  void injectRatioFragment(RatioFragment ratioFragment);
}
