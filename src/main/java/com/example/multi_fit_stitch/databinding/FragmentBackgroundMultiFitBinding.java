/*
 * Gives code typed access to one background layout's sliders, lists, color-picker host and Compose
 * content. The constructor stores each argument once in a final field, and getRoot returns the top
 * ConstraintLayout. No view is created or configured here; callers supply and wire everything.
 */
package com.example.multi_fit_stitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelia.collagemaker.photoeffects.photoeditor.R;
import com.project.common.views.CustomSeekBar;

public final class FragmentBackgroundMultiFitBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomSeekBar alphaSlideBar;

  public final CustomSeekBar brightnessSlide;

  public final FrameLayout colorPickerContainer;

  /**
   * This is a RecyclerView separate from recyclerView below. Each needs its own adapter and layout
   * manager before it shows any items.
   */
  public final RecyclerView dataRecyclerView;

  public final View line;

  public final RecyclerView recyclerView;

  /**
   * Its UI comes from Compose content set at runtime through setContent, not from inflated child
   * views.
   */
  public final ComposeView tickCloseComposeView;

  public FragmentBackgroundMultiFitBinding(ConstraintLayout rootView,
      CustomSeekBar alphaSlideBar, CustomSeekBar brightnessSlide,
      FrameLayout colorPickerContainer, RecyclerView dataRecyclerView,
      View line, RecyclerView recyclerView,
      ComposeView tickCloseComposeView) {
    this.rootView = rootView;
    this.alphaSlideBar = alphaSlideBar;
    this.brightnessSlide = brightnessSlide;
    this.colorPickerContainer = colorPickerContainer;
    this.dataRecyclerView = dataRecyclerView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.tickCloseComposeView = tickCloseComposeView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentBackgroundMultiFitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_background_multi_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int[] ids = {R.id.alphaSlideBar, R.id.brightnessSlide, R.id.colorPickerContainer,
        R.id.dataRecyclerView, R.id.line, R.id.recyclerView, R.id.tickCloseComposeView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        String missingId = root.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentBackgroundMultiFitBinding((ConstraintLayout) root, (CustomSeekBar) views[0],
        (CustomSeekBar) views[1], (FrameLayout) views[2], (RecyclerView) views[3], views[4],
        (RecyclerView) views[5], (ComposeView) views[6]);
  }
}
