/*
 * Binds views for two layouts in one class: a fragment_layout panel (classId 0) and a
 * bottom_full_screen_permission sheet (classId 2). Each inflate overload looks up required
 * children by ID in a fixed order and throws NullPointerException naming the first one missing.
 * Otherwise it passes the views to a constructor that fixes classId. Fields keep their names
 * across both layouts, so in the classId 2 binding they hold views with unrelated IDs. getRoot and
 * getConstraintRoot both return the ConstraintLayout root whatever classId is.
 */
package com.brivatec.collage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class FragmentLayoutBinding implements ViewBinding {
  // Selects which layout this binding was built from.
  public final int classId;

  public final ConstraintLayout rootView;

  public final ImageView crossImg;

  public final View rootVTop;

  public final View shimmerView;

  public final View tabLayout;

  public final View tickImg;

  public final View viewPager;

  /**
   * classId 2 slotting: allow goes to rootVTop, dont_allow to tickImg, textView11 to shimmerView,
   * textView8 to crossImg, view2 to tabLayout and view_center to viewPager.
   */
  public FragmentLayoutBinding(ConstraintLayout rootView, TextView rootVTop, TextView tickImg,
      TextView shimmerView, ImageView crossImg, View tabLayout, View viewPager) {
    this.classId = 2;
    this.rootView = rootView;
    this.rootVTop = rootVTop;
    this.tickImg = tickImg;
    this.shimmerView = shimmerView;
    this.crossImg = crossImg;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with a null parent, so the view gets no LayoutParams from a parent and is not
   * attached to anything.
   */
  public static FragmentLayoutBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.bottom_full_screen_permission, null, false);
    int id;
    // id is set before each lookup so a break leaves it on the first missing view; the return
    // inside the block skips the throw.
    missingId: {
      id = R.id.allow;
      TextView allow = (TextView) ViewBindings.findChildViewById(root, id);
      if (allow == null) {
        break missingId;
      }
      id = R.id.dont_allow;
      TextView dontAllow = (TextView) ViewBindings.findChildViewById(root, id);
      if (dontAllow == null) {
        break missingId;
      }
      id = R.id.textView11;
      TextView textView11 = (TextView) ViewBindings.findChildViewById(root, id);
      if (textView11 == null) {
        break missingId;
      }
      id = R.id.textView8;
      ImageView textView8 = (ImageView) ViewBindings.findChildViewById(root, id);
      if (textView8 == null) {
        break missingId;
      }
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(root, id);
      if (view2 == null) {
        break missingId;
      }
      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(root, id);
      if (viewCenter == null) {
        break missingId;
      }
      return new FragmentLayoutBinding((ConstraintLayout) root, allow, dontAllow, textView11,
          textView8, view2, viewCenter);
    }
    // Names the missing view by resource name, so the method either returns a full binding or
    // throws.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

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
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  public final ConstraintLayout getConstraintRoot() {
    return rootView;
  }

  /**
   * classId 0, used by the fragment_layout inflater; each field's type matches its name.
   */
  public FragmentLayoutBinding(ConstraintLayout rootView, ImageView crossImg,
      ConstraintLayout rootVTop, ShimmerFrameLayout shimmerView, TabLayout tabLayout,
      ImageView tickImg, ViewPager2 viewPager) {
    this.classId = 0;
    this.rootView = rootView;
    this.crossImg = crossImg;
    this.rootVTop = rootVTop;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.tickImg = tickImg;
    this.viewPager = viewPager;
  }

  /**
   * The collage layout panel (classId 0): fragment_layout.
   */
  public static FragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes parent for LayoutParams without attaching; addView runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.cross_img;
      ImageView crossImg = ViewBindings.findChildViewById(root, id);
      if (crossImg == null) {
        break missingId;
      }
      id = R.id.root_v_top;
      ConstraintLayout rootVTop = ViewBindings.findChildViewById(root, id);
      if (rootVTop == null) {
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
      return new FragmentLayoutBinding((ConstraintLayout) root, crossImg, rootVTop, shimmerView,
          tabLayout, tickImg, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
