/*
 * Declares a Hilt entry point, installed in the fragment component and tied to BaseFlow, whose
 * inject method takes the BaseFlow instance to inject.
 */
package com.prilafen.stitch.presentationUi.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BaseFlow.class
)
public interface BaseFlow_GeneratedInjector {
  void injectBaseFlow(BaseFlow baseFlow);
}
