/*
 * Holds references to fifteen views under a ConstraintLayout root. They are heading and subheading
 * texts, a banner container, a close ImageView, a FrameLayout with a separate TextView field, a
 * continue LinearLayout, two plain Views, and cancel, policy and terms texts. The constructor
 * stores what it is given and getRoot returns the root. No lookup or inflation happens here.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityProExperimentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final MaterialTextView cancelPro;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final ImageView closeBtn;

  /**
   * The FrameLayout and the TextView that follows are separate fields; the binding does not record
   * whether one sits inside the other.
   */
  @NonNull
  public final FrameLayout closeBtnTime;

  @NonNull
  public final TextView closeBtnTimeTxt;

  @NonNull
  public final LinearLayout continueLayout;

  @NonNull
  public final TextView heading;

  /**
   * likeLayout is typed TextView, so text calls work on it directly without a cast.
   */
  @NonNull
  public final TextView likeLayout;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final MaterialTextView privacyPolicy;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final MaterialTextView termOfUse;

  /**
   * Takes the fifteen references in field order and stores them unchecked; non-null values are up
   * to the caller.
   */
  public ActivityProExperimentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull MaterialTextView cancelPro,
      @NonNull TextView cancelTxt, @NonNull ImageView closeBtn,
      @NonNull FrameLayout closeBtnTime, @NonNull TextView closeBtnTimeTxt,
      @NonNull LinearLayout continueLayout, @NonNull TextView heading, @NonNull TextView likeLayout,
      @NonNull View line1, @NonNull View line2, @NonNull MaterialTextView privacyPolicy,
      @NonNull TextView subheading, @NonNull MaterialTextView termOfUse) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cancelPro = cancelPro;
    this.cancelTxt = cancelTxt;
    this.closeBtn = closeBtn;
    this.closeBtnTime = closeBtnTime;
    this.closeBtnTimeTxt = closeBtnTimeTxt;
    this.continueLayout = continueLayout;
    this.heading = heading;
    this.likeLayout = likeLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.privacyPolicy = privacyPolicy;
    this.subheading = subheading;
    this.termOfUse = termOfUse;
  }

  /**
   * Returns the ConstraintLayout root given to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
