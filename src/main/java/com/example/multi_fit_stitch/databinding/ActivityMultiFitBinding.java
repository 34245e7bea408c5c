/*
 * Holds typed references to the views of the multi-fit activity layout, so callers reach them
 * without lookups. The constructor only stores what it is given, and getRoot hands back the
 * top-level container. Every field is final and set once, so one binding describes one layout
 * instance for its whole life.
 */
package com.example.multi_fit_stitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class ActivityMultiFitBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout activityMultiFitRootV;

  public final ConstraintLayout adBannerContainer;

  public final ConstraintLayout bannerContainer;

  /**
   * This is a nested binding rather than a view, so reach the banner's own views through its
   * fields.
   */
  public final BannerLayoutBinding bannerLayout;

  public final ImageView crossBannerIv;

  public final FrameLayout flAdsNative;

  public final FrameLayout parentLayout;

  public final ShimmerFrameLayout shimmerContainerNative;

  public ActivityMultiFitBinding(ConstraintLayout rootView,
      ConstraintLayout activityMultiFitRootV, ConstraintLayout adBannerContainer,
      ConstraintLayout bannerContainer, BannerLayoutBinding bannerLayout,
      ImageView crossBannerIv, FrameLayout flAdsNative,
      FrameLayout parentLayout, ShimmerFrameLayout shimmerContainerNative) {
    // Arguments are stored as passed, with no null checks or copying.
    this.rootView = rootView;
    this.activityMultiFitRootV = activityMultiFitRootV;
    this.adBannerContainer = adBannerContainer;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.crossBannerIv = crossBannerIv;
    this.flAdsNative = flAdsNative;
    this.parentLayout = parentLayout;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  /**
   * Always returns rootView, never activityMultiFitRootV; these are separate fields, so code that
   * needs the layout's top container should call this method.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityMultiFitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMultiFitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child; a missing one throws with the id's name.
   */
  public static ActivityMultiFitBinding bind(View rootView) {
    int id = R.id.ad_banner_container;
    ConstraintLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
    if (adBannerContainer != null) {
      id = R.id.banner_container;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer != null) {
        id = R.id.banner_layout;
        View bannerLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (bannerLayoutView != null) {
          BannerLayoutBinding bannerLayout = BannerLayoutBinding.bind(bannerLayoutView);
          id = R.id.cross_banner_iv;
          ImageView crossBannerIv = ViewBindings.findChildViewById(rootView, id);
          if (crossBannerIv != null) {
            id = R.id.fl_ads_native;
            FrameLayout flAdsNative = ViewBindings.findChildViewById(rootView, id);
            if (flAdsNative != null) {
              id = R.id.parent_layout;
              FrameLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
              if (parentLayout != null) {
                id = R.id.shimmer_container_native;
                ShimmerFrameLayout shimmerContainerNative =
                    ViewBindings.findChildViewById(rootView, id);
                if (shimmerContainerNative != null) {
                  // The root doubles as the activity's root view.
                  ConstraintLayout root = (ConstraintLayout) rootView;
                  return new ActivityMultiFitBinding(root, root, adBannerContainer,
                      bannerContainer, bannerLayout, crossBannerIv, flAdsNative, parentLayout,
                      shimmerContainerNative);
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
