package com.project.frame_placer.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class BaseFramesVerticleFragmentBinding
  implements ViewBinding
{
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
    // There is only a default branch, so every $r8$classId value returns rootView; the id has no
    // other effect in this class.
    switch (classId)
    {
    default: 
      return root;
    }
  }
}
