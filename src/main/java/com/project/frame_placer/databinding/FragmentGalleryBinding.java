/*
 * Binds the fragment_gallery layout. inflate finds the FrameLayout with id fragment_container,
 * throws if it is absent, and pairs it with the ConstraintLayout root.
 */
package com.project.frame_placer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class FragmentGalleryBinding
  implements ViewBinding
{
  public final int $r8$classId;
  public final ConstraintLayout rootView;
  public final FrameLayout fragmentContainer;
  
  /**
   * classId is stored but does not change what getRoot returns; inflate always passes 0.
   */
  public FragmentGalleryBinding(ConstraintLayout rootView, FrameLayout fragmentContainer, int classId)
  {
    this.$r8$classId = classId;
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }
  
  @Override
  public final View getRoot()
  {
    int classId = $r8$classId;
    ConstraintLayout root = rootView;
    switch (classId)
    {
    default: 
      return root;
    }
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // attachToParent is honoured by a separate addView rather than by the inflater, so the
    // returned root is the layout itself; parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(root, R.id.fragment_container);
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.fragment_container)));
    }
    return new FragmentGalleryBinding((ConstraintLayout) root, fragmentContainer, 0);
  }
}
