/*
 * Declares a Hilt entry point in the activity component; Hilt calls injectProActivityOld to fill
 * the injected fields of a ProActivityOld instance.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.pro;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ProActivityOld.class
)
@GeneratedEntryPoint
public interface ProActivityOld_GeneratedInjector {
  void injectProActivityOld(ProActivityOld proActivityOld);
}
