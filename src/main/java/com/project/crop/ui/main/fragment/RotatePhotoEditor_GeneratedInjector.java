/*
 * Hilt entry point installed in the fragment component; generated code calls its single method to
 * inject dependencies into a RotatePhotoEditor fragment.
 */
package com.project.crop.ui.main.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = RotatePhotoEditor.class)
@InstallIn({FragmentComponent.class})
public interface RotatePhotoEditor_GeneratedInjector {
    // Fills the injectable members of the given fragment.
    void injectRotatePhotoEditor(RotatePhotoEditor rotatePhotoEditor);
}
