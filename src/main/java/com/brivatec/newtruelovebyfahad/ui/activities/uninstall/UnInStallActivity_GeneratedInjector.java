/*
 * Hilt entry point in the activity component; its one method fills the injectable members of an
 * UnInStallActivity instance from that component.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.uninstall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UnInStallActivity.class
)
public interface UnInStallActivity_GeneratedInjector {
  void injectUnInStallActivity(UnInStallActivity unInStallActivity);
}
