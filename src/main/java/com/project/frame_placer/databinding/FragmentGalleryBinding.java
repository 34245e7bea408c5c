package com.project.frame_placer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentGalleryBinding
  implements ViewBinding
{
  public final int $r8$classId;
  public final ConstraintLayout rootView;
  public final FrameLayout fragmentContainer;
  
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
    // There is only a default branch, so every $r8$classId value returns rootView.
    switch (classId)
    {
    default: 
      return root;
    }
  }
}
