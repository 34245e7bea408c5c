/*
 * Holds the views of the multi-fit gallery layout: the root and the frame the gallery list is
 * added to.
 */
package com.example.multi_fit_stitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * Holds the two views of the gallery layout; bind checks for the required child when the binding
 * is built, so a layout without fragment_container fails here rather than on first use.
 */
public final class FragmentNewMultiFitGalleryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout fragmentContainer;

  public FragmentNewMultiFitGalleryBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentNewMultiFitGalleryBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentNewMultiFitGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root itself only when asked, so bind receives the
    // layout's own root; with attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_multi_fit_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNewMultiFitGalleryBinding bind(View rootView) {
    int id = R.id.fragment_container;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer != null) {
      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentNewMultiFitGalleryBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    // The message names the missing view by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
