/*
 * Hilt entry point in the activity component through which GalleryActivityCollage gets its
 * injected members. Calling injectGalleryActivityCollage with the activity instance fills them in.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GalleryActivityCollage.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface GalleryActivityCollage_GeneratedInjector {
  void injectGalleryActivityCollage(GalleryActivityCollage galleryActivityCollage);
}
