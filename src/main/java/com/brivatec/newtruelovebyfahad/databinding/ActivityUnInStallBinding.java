package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Carries no child view references. getRoot is the only access point to the layout.
 */
public final class ActivityUnInStallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityUnInStallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
