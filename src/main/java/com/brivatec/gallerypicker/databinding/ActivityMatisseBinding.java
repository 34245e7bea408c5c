/*
 * Holds view references for one of two layouts, chosen by which constructor runs. Each constructor
 * sets classId, and getRoot reads it to pick the view returned as the layout's root. The two
 * constructors fill different sets of fields, so a caller must know which one built an instance
 * before reading a field.
 */
package com.brivatec.gallerypicker.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.example.ads.databinding.BannerLayoutBinding;

public final class ActivityMatisseBinding implements ViewBinding {
  // Which layout this binding wraps: 0 for the activity layout, 1 for the banner layout.
  public final int classId;

  public final View rootView;

  public final ConstraintLayout adBannerContainer;

  public final ConstraintLayout bannerContainer;

  public final BannerLayoutBinding bannerLayout;

  public final ViewGroup bottomToolbar;

  /**
   * buttonMenu, container and emptyView are not final because the Lottie-taking constructor never
   * assigns them, so they stay null in instances it builds.
   */
  public FrameLayout buttonMenu;

  public FrameLayout container;

  public final ImageView crossBannerIv;

  public FrameLayout emptyView;

  public final View root;

  /**
   * Sets classId to 1. rootView and root receive Lottie views, and the FrameLayout-only fields
   * stay null.
   */
  public ActivityMatisseBinding(ConstraintLayout adBannerContainer, ConstraintLayout bannerContainer,
      LottieAnimationView rootView, LottieAnimationView root, ConstraintLayout bottomToolbar,
      BannerLayoutBinding bannerLayout, ImageView crossBannerIv) {
    classId = 1;
    this.adBannerContainer = adBannerContainer;
    this.bannerContainer = bannerContainer;
    this.rootView = rootView;
    this.root = root;
    this.bottomToolbar = bottomToolbar;
    this.bannerLayout = bannerLayout;
    this.crossBannerIv = crossBannerIv;
  }

  /**
   * Assigns every field and sets classId to 0, so getRoot returns the RelativeLayout passed as
   * rootView.
   */
  public ActivityMatisseBinding(RelativeLayout rootView, ConstraintLayout adBannerContainer,
      ConstraintLayout bannerContainer, BannerLayoutBinding bannerLayout,
      FrameLayout bottomToolbar, FrameLayout buttonMenu, FrameLayout container,
      ImageView crossBannerIv, FrameLayout emptyView, RelativeLayout root) {
    classId = 0;
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.bottomToolbar = bottomToolbar;
    this.buttonMenu = buttonMenu;
    this.container = container;
    this.crossBannerIv = crossBannerIv;
    this.emptyView = emptyView;
    this.root = root;
  }

  @Override
  public final View getRoot() {
    // Any classId other than 0 falls to the default branch, so an instance from the Lottie-taking
    // constructor reports adBannerContainer as its root rather than rootView.
    switch (classId) {
      case 0:
        return rootView;
      default:
        return adBannerContainer;
    }
  }

}
