/*
 * Hilt entry point installed in the activity component, through which a PhotoEditorActivity
 * instance receives its injected members when injectPhotoEditorActivity is called.
 */
package com.project.photo_editor.ui.main.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PhotoEditorActivity.class
)
public interface PhotoEditorActivity_GeneratedInjector {
  void injectPhotoEditorActivity(PhotoEditorActivity photoEditorActivity);
}
