/*
 * Bundles typed references to the multi-fit editor layout's views, so that fragment code reaches
 * them directly. These include a ViewPager2 for paged content and two ComposeViews for the toolbar
 * and bottom area. The constructor records each argument in a final field, and getRoot exposes
 * rootView as the layout's top view.
 */
package com.example.multi_fit_stitch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentMultiFitEditorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView adImg;

  /**
   * Like toolbarView, this renders Compose content supplied later through setContent.
   */
  public final ComposeView bottomComposeView;

  public final FrameLayout bottomFeaturesContainer;

  public final FrameLayout bottomParentLayout;

  /**
   * This field is distinct from rootView although both are ConstraintLayouts; getRoot always
   * returns rootView.
   */
  public final ConstraintLayout constraintLayout;

  public final LinearLayout pro;

  public final ConstraintLayout proLayout;

  public final TextView rewardTxt;

  public final ComposeView toolbarView;

  /**
   * Shows nothing until an adapter is attached to it.
   */
  public final ViewPager2 viewPager2;

  public FragmentMultiFitEditorBinding(ConstraintLayout rootView,
      ImageView adImg, ComposeView bottomComposeView,
      FrameLayout bottomFeaturesContainer, FrameLayout bottomParentLayout,
      ConstraintLayout constraintLayout, LinearLayout pro,
      ConstraintLayout proLayout, TextView rewardTxt,
      ComposeView toolbarView, ViewPager2 viewPager2) {
    // Each argument is stored unchanged, with no null checks.
    this.rootView = rootView;
    this.adImg = adImg;
    this.bottomComposeView = bottomComposeView;
    this.bottomFeaturesContainer = bottomFeaturesContainer;
    this.bottomParentLayout = bottomParentLayout;
    this.constraintLayout = constraintLayout;
    this.pro = pro;
    this.proLayout = proLayout;
    this.rewardTxt = rewardTxt;
    this.toolbarView = toolbarView;
    this.viewPager2 = viewPager2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
