/*
 * Gives code typed access to one background layout's sliders, lists, color-picker host and Compose
 * content. The constructor stores each argument once in a final field, and getRoot returns the top
 * ConstraintLayout. No view is created or configured here; callers supply and wire everything.
 */
package com.example.multi_fit_stitch.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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

}
