package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.brivatec.collage.CollageView;
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView;

/**
 * Holds one reference per view of the collage editor screen, so callers reach views without
 * lookups by id. Every field is final and set once in the constructor, so a binding never changes
 * which views it points to.
 */
public final class ActivityCollageEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adBannerContainer;

  @NonNull
  public final ImageView adImg;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LottieAnimationView animationViewSwapHint;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * This is a nested binding rather than a view. Its own root, not this field, is what sits in the
   * view tree.
   */
  @NonNull
  public final BannerLayoutBinding bannerLayout;

  @NonNull
  public final ComposeView bottomComposeView;

  @NonNull
  public final ComposeView bottomComposeViewImageEditor;

  @NonNull
  public final FrameLayout bottomFeaturesContainer;

  @NonNull
  public final MotionLayout bottomMotionLayout;

  @NonNull
  public final CollageView collageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView crossBannerIv;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout editTextLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView headingTxt;

  @NonNull
  public final RelativeLayout irregularCollageView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView moveBack;

  @NonNull
  public final ImageView moveForward;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final LinearLayout pro;

  @NonNull
  public final ConstraintLayout proLayout;

  @NonNull
  public final TextView rewardTxt;

  @NonNull
  public final TextView saveTxt;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final ImageView textCross;

  @NonNull
  public final ImageView textTick;

  /**
   * Typed as plain View, so callers must cast before using anything beyond the View API.
   */
  @NonNull
  public final View toolbarView;

  @NonNull
  public final ConstraintLayout waterMarkLayout;

  public ActivityCollageEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adBannerContainer, @NonNull ImageView adImg,
      @NonNull LottieAnimationView animationView, @NonNull LottieAnimationView animationViewSwapHint,
      @NonNull ImageView backImg, @NonNull ConstraintLayout bannerContainer,
      @NonNull BannerLayoutBinding bannerLayout, @NonNull ComposeView bottomComposeView,
      @NonNull ComposeView bottomComposeViewImageEditor,
      @NonNull FrameLayout bottomFeaturesContainer, @NonNull MotionLayout bottomMotionLayout,
      @NonNull CollageView collageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView crossBannerIv, @NonNull EditText editText,
      @NonNull ConstraintLayout editTextLayout, @NonNull FrameLayout frameContainer,
      @NonNull TextView headingTxt, @NonNull RelativeLayout irregularCollageView,
      @NonNull MotionLayout motionLayout, @NonNull ImageView moveBack, @NonNull ImageView moveForward,
      @NonNull ImageView photoImageView, @NonNull LinearLayout pro,
      @NonNull ConstraintLayout proLayout, @NonNull TextView rewardTxt, @NonNull TextView saveTxt,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull StickerView stickerView,
      @NonNull ImageView textCross, @NonNull ImageView textTick, @NonNull View toolbarView,
      @NonNull ConstraintLayout waterMarkLayout) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.adImg = adImg;
    this.animationView = animationView;
    this.animationViewSwapHint = animationViewSwapHint;
    this.backImg = backImg;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.bottomComposeView = bottomComposeView;
    this.bottomComposeViewImageEditor = bottomComposeViewImageEditor;
    this.bottomFeaturesContainer = bottomFeaturesContainer;
    this.bottomMotionLayout = bottomMotionLayout;
    this.collageView = collageView;
    this.constraintLayout = constraintLayout;
    this.crossBannerIv = crossBannerIv;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.frameContainer = frameContainer;
    this.headingTxt = headingTxt;
    this.irregularCollageView = irregularCollageView;
    this.motionLayout = motionLayout;
    this.moveBack = moveBack;
    this.moveForward = moveForward;
    this.photoImageView = photoImageView;
    this.pro = pro;
    this.proLayout = proLayout;
    this.rewardTxt = rewardTxt;
    this.saveTxt = saveTxt;
    this.shimmerView = shimmerView;
    this.stickerView = stickerView;
    this.textCross = textCross;
    this.textTick = textTick;
    this.toolbarView = toolbarView;
    this.waterMarkLayout = waterMarkLayout;
  }

  /**
   * Always the ConstraintLayout passed first to the constructor. This is the view to attach as the
   * screen content.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
