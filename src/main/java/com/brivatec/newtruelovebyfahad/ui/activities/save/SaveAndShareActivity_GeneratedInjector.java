/*
 * Hilt entry point in the activity component; its one method fills the injectable members of a
 * SaveAndShareActivity instance from that component.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SaveAndShareActivity.class
)
public interface SaveAndShareActivity_GeneratedInjector {
  void injectSaveAndShareActivity(SaveAndShareActivity saveAndShareActivity);
}
