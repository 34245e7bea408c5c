/*
 * Hilt entry point in the activity component, which lets that component inject the dependencies of
 * a FramePlacerActivity instance through its single inject method.
 */
package com.project.frame_placer.ui.main.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FramePlacerActivity.class
)
public interface FramePlacerActivity_GeneratedInjector {
  void injectFramePlacerActivity(FramePlacerActivity framePlacerActivity);
}
