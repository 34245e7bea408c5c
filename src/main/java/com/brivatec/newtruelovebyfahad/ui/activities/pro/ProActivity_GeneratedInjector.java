/*
 * Declares a Hilt entry point in the activity component; Hilt calls injectProActivity to fill the
 * injected fields of a ProActivity instance.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.pro;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ProActivity.class
)
@GeneratedEntryPoint
public interface ProActivity_GeneratedInjector {
  void injectProActivity(ProActivity proActivity);
}
