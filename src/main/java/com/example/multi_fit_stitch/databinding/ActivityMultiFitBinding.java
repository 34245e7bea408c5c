/*
 * Holds typed references to the views of the multi-fit activity layout, so callers reach them
 * without lookups. The constructor only stores what it is given, and getRoot hands back the
 * top-level container. Every field is final and set once, so one binding describes one layout
 * instance for its whole life.
 */
package com.example.multi_fit_stitch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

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

}
