/*
 * Hilt entry point in the fragment component; its single method lets the fragment-level injector
 * fill the @Inject members of an Adjust fragment.
 */
package com.project.filter.ui.main.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for injecting {@link Adjust}.
 */
@OriginatingElement(
    topLevelClass = Adjust.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface Adjust_GeneratedInjector {
  void injectAdjust(Adjust adjust);
}
