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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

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


  public static FragmentMultiFitEditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMultiFitEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_fit_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child; a missing one throws with the id's name.
   */
  public static FragmentMultiFitEditorBinding bind(View rootView) {
    int[] ids = {R.id.ad_img, R.id.bottom_compose_view, R.id.bottomFeaturesContainer,
        R.id.bottom_parent_layout, R.id.constraintLayout, R.id.pro, R.id.pro_layout,
        R.id.reward_txt, R.id.toolbar_view, R.id.viewPager2};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentMultiFitEditorBinding((ConstraintLayout) rootView, (ImageView) views[0],
        (ComposeView) views[1], (FrameLayout) views[2], (FrameLayout) views[3],
        (ConstraintLayout) views[4], (LinearLayout) views[5], (ConstraintLayout) views[6],
        (TextView) views[7], (ComposeView) views[8], (ViewPager2) views[9]);
  }
}
