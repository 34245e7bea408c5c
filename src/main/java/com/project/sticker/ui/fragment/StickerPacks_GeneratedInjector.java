/*
 * Hilt entry point in the fragment component through which Hilt injects the fields of a
 * StickerPacks instance.
 */
package com.project.sticker.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StickerPacks.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StickerPacks_GeneratedInjector {
  void injectStickerPacks(StickerPacks stickerPacks);
}
