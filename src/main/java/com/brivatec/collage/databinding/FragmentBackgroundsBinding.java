/*
 * Binds the views of several screens in one class whose fields keep fixed names while each
 * constructor fills them with different view types and sets its own classId from 0 to 4. The
 * single inflate method builds the classId 0 screen. It inflates fragment_backgrounds, optionally
 * attaches it, and finds eight required children by ID, throwing NullPointerException that names
 * the first one missing. getRoot returns the ConstraintLayout root for every classId.
 */
package com.brivatec.collage.databinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import androidx.viewbinding.ViewBindings;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.project.common.databinding.MediumNativeLayoutBinding;

public final class FragmentBackgroundsBinding implements ViewBinding {
  // Selects which layout this binding was built from.
  public final int classId;

  public final ConstraintLayout rootView;

  public final View crossImg;

  public final View tickImg;

  public final View proLayout;

  public final View rewardTxt;

  public final View linearLayout;

  public final View shimmerView;

  /**
   * Typed Object so it can also hold the MediumNativeLayoutBinding that the classId 3 constructor
   * passes in, alongside the TabLayout, TextView and ImageView that other constructors store.
   */
  public final Object tabLayout;

  public final View viewPager;

  /**
   * classId 2: field names do not match the view types here; linearLayout holds an ImageView, and
   * tabLayout and viewPager hold TextViews.
   */
  public FragmentBackgroundsBinding(ConstraintLayout rootView, ImageView crossImg,
      ImageView tickImg, ConstraintLayout proLayout, TextView rewardTxt, ImageView linearLayout,
      TextView shimmerView, TextView tabLayout, TextView viewPager) {
    this.classId = 2;
    this.rootView = rootView;
    this.crossImg = crossImg;
    this.tickImg = tickImg;
    this.proLayout = proLayout;
    this.rewardTxt = rewardTxt;
    this.linearLayout = linearLayout;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * classId 1: shimmerView gets a ShimmerFrameLayout, while proLayout, linearLayout and tabLayout
   * hold ImageViews.
   */
  public FragmentBackgroundsBinding(ConstraintLayout rootView, ImageView crossImg,
      ShimmerFrameLayout shimmerView, ImageView tickImg, ImageView proLayout, TextView rewardTxt,
      ImageView linearLayout, ImageView tabLayout, TextView viewPager) {
    this.classId = 1;
    this.rootView = rootView;
    this.crossImg = crossImg;
    this.shimmerView = shimmerView;
    this.tickImg = tickImg;
    this.proLayout = proLayout;
    this.rewardTxt = rewardTxt;
    this.linearLayout = linearLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * classId 4: rewardTxt holds a RecyclerView, linearLayout a MaterialButton, and crossImg and
   * tickImg hold text views.
   */
  public FragmentBackgroundsBinding(ConstraintLayout rootView, AppCompatImageView proLayout,
      MaterialTextView crossImg, MaterialTextView tickImg, MaterialButton linearLayout,
      RecyclerView rewardTxt, MaterialTextView shimmerView, MaterialTextView tabLayout,
      MaterialTextView viewPager) {
    this.classId = 4;
    this.rootView = rootView;
    this.proLayout = proLayout;
    this.crossImg = crossImg;
    this.tickImg = tickImg;
    this.linearLayout = linearLayout;
    this.rewardTxt = rewardTxt;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * classId 0, the constructor that inflate calls; here each field's type matches its name.
   */
  public FragmentBackgroundsBinding(ConstraintLayout rootView, ImageView crossImg,
      LinearLayout linearLayout, ConstraintLayout proLayout, TextView rewardTxt,
      ShimmerFrameLayout shimmerView, TabLayout tabLayout, ImageView tickImg,
      ViewPager2 viewPager) {
    this.classId = 0;
    this.rootView = rootView;
    this.crossImg = crossImg;
    this.linearLayout = linearLayout;
    this.proLayout = proLayout;
    this.rewardTxt = rewardTxt;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.tickImg = tickImg;
    this.viewPager = viewPager;
  }

  /**
   * classId 3: tickImg and linearLayout hold RecyclerViews and viewPager holds an image button.
   */
  public FragmentBackgroundsBinding(ConstraintLayout rootView, RecyclerView tickImg,
      RecyclerView linearLayout, ConstraintLayout proLayout, ConstraintLayout shimmerView,
      ImageView crossImg, TextView rewardTxt, MediumNativeLayoutBinding tabLayout,
      AppCompatImageButton viewPager) {
    this.classId = 3;
    this.rootView = rootView;
    this.tickImg = tickImg;
    this.linearLayout = linearLayout;
    this.proLayout = proLayout;
    this.shimmerView = shimmerView;
    this.crossImg = crossImg;
    this.rewardTxt = rewardTxt;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * The switch has only a default branch, so classId never changes the result.
   */
  @Override
  public View getRoot() {
    int i = classId;
    ConstraintLayout rootView = this.rootView;
    switch (i) {
      default:
        return rootView;
    }
  }

  /**
   * The collage backgrounds panel (classId 0): fragment_backgrounds.
   */
  public static FragmentBackgroundsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching so LayoutParams come from it; addView then runs
    // only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backgrounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Eight lookups run in alphabetical ID order; id is set before each so that a break leaves it
    // naming the first view not found, and the return inside the block skips the throw.
    missingId: {
      id = R.id.cross_img;
      ImageView crossImg = ViewBindings.findChildViewById(root, id);
      if (crossImg == null) {
        break missingId;
      }
      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(root, id);
      if (linearLayout == null) {
        break missingId;
      }
      id = R.id.pro_layout;
      ConstraintLayout proLayout = ViewBindings.findChildViewById(root, id);
      if (proLayout == null) {
        break missingId;
      }
      id = R.id.reward_txt;
      TextView rewardTxt = ViewBindings.findChildViewById(root, id);
      if (rewardTxt == null) {
        break missingId;
      }
      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(root, id);
      if (shimmerView == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tick_img;
      ImageView tickImg = ViewBindings.findChildViewById(root, id);
      if (tickImg == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }
      // Arguments follow the lookup order; a root that is not a ConstraintLayout fails the cast
      // with ClassCastException.
      return new FragmentBackgroundsBinding((ConstraintLayout) root, crossImg, linearLayout,
          proLayout, rewardTxt, shimmerView, tabLayout, tickImg, viewPager);
    }
    // Reports the missing view by resource name, so callers get a full binding or an exception,
    // never a partial one.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
