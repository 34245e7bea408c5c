/*
 * Wraps the activity_un_in_stall layout, which exposes only its root and no child views. inflate
 * builds the tree and optionally attaches it, then bind wraps the root. Because there is no id
 * lookup, bind never reports a missing view.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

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

  @NonNull
  public static ActivityUnInStallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it; the root is
   * inflated detached and added afterwards.
   */
  @NonNull
  public static ActivityUnInStallBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_un_in_stall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only check is the cast: a root that is not a ConstraintLayout throws ClassCastException
   * here.
   */
  @NonNull
  public static ActivityUnInStallBinding bind(@NonNull View root) {
    return new ActivityUnInStallBinding((ConstraintLayout) root);
  }
}
