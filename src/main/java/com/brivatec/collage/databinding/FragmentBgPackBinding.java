/*
 * Wraps a layout whose root view is itself a RecyclerView. inflate creates it, optionally adds it
 * to the parent, and stores that same view as both rootView and recyclerView with classId 0.
 */
package com.brivatec.collage.databinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBgPackBinding implements ViewBinding {
  // Selects which layout this binding was built from.
  public final int classId;

  public final RecyclerView rootView;

  public final RecyclerView recyclerView;

  @Override
  public View getRoot() {
    int i = classId;
    RecyclerView rootView = this.rootView;
    switch (i) {
      default:
        return rootView;
    }
  }

  /**
   * Returns the same view getRoot returns, typed as RecyclerView.
   */
  public final RecyclerView getRecyclerRoot() {
    return rootView;
  }

  public FragmentBgPackBinding(RecyclerView rootView, RecyclerView recyclerView, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  /**
   * One background pack's grid: fragment_bg_pack, whose root is the list itself.
   */
  public static FragmentBgPackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bg_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // No child lookup is done, so no missing-view error can occur; a root of another type fails
    // this cast with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) root;
    return new FragmentBgPackBinding(recyclerView, recyclerView, 0);
  }
}
