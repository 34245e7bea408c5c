/*
 * Hilt entry point installed in the fragment component; generated code calls its method to inject
 * dependencies into a Rotate fragment.
 */
package com.project.crop.ui.main.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = Rotate.class)
@InstallIn({FragmentComponent.class})
public interface Rotate_GeneratedInjector {
    void injectRotate(Rotate rotate);
}
