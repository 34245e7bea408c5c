/*
 * Hilt entry point installed in the activity component. The component implements it, and its one
 * method injects the fields of BlendEffectEditorActivity.
 */
package com.project.blend_effect.ui.main.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = BlendEffectEditorActivity.class)
@GeneratedEntryPoint
public interface BlendEffectEditorActivity_GeneratedInjector {
  void injectBlendEffectEditorActivity(BlendEffectEditorActivity blendEffectEditorActivity);
}
