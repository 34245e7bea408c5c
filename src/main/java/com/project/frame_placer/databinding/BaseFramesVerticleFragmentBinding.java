/*
 * Binds the base_frames_verticle_fragment layout. inflate looks up its RecyclerView and TabLayout
 * by id, throws if either is absent, and keeps both together with the ConstraintLayout root for
 * the caller.
 */
package com.project.frame_placer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class BaseFramesVerticleFragmentBinding
  implements ViewBinding
{
  /**
   * Every constructor call shown passes 0, and getRoot returns the root whatever this field holds.
   */
  public final int $r8$classId;
  public final ConstraintLayout rootView;
  public final RecyclerView recyclerView;
  public final TabLayout tabLayout;
  
  public BaseFramesVerticleFragmentBinding(ConstraintLayout rootView, RecyclerView recyclerView, TabLayout tabLayout, int classId)
  {
    this.$r8$classId = classId;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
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

  public static BaseFramesVerticleFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // The layout is inflated unattached and added to the parent afterwards, so inflate returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.base_frames_verticle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
    if (recyclerView != null) {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
      if (tabLayout != null) {
        return new BaseFramesVerticleFragmentBinding((ConstraintLayout) root, recyclerView, tabLayout, 0);
      }
    }
    // id names whichever lookup failed: recycler_view if the RecyclerView is missing, otherwise
    // tab_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
