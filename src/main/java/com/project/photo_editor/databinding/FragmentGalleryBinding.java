/*
 * Holds the views of a gallery screen layout: a root ConstraintLayout, a FrameLayout container and
 * a second ConstraintLayout, all passed in by the caller. getRoot always returns rootView,
 * whatever $r8$classId holds.
 */
package com.project.photo_editor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentGalleryBinding implements ViewBinding {
  public final int $r8$classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout galleryRootV;

  /**
   * Takes views that have already been found; nothing is looked up or checked here, and classId is
   * stored exactly as given.
   */
  public FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout galleryRootV, int classId) {
    this.$r8$classId = classId;
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.galleryRootV = galleryRootV;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
