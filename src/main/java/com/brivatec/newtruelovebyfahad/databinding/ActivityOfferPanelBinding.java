/*
 * Holds references to twelve views under a ConstraintLayout root: price and percentage texts,
 * continue and cancel controls, a close button, two divider-typed Views and policy and terms
 * texts. Nothing here inflates or searches. The constructor takes views that were already found
 * and stores them, and getRoot returns the root.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityOfferPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView afterPriceTxt;

  @NonNull
  public final MaterialTextView cancelPro;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final MaterialTextView continueBtn;

  /**
   * line1 and line2 are typed only as View, so any widget class at those ids fits, and they need a
   * cast for anything beyond View methods.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView percentageTxt;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final MaterialTextView privacyPolicy;

  @NonNull
  public final MaterialTextView termOfUse;

  /**
   * Stores twelve references with no checks; the caller must pass non-null views from the same
   * inflated tree.
   */
  public ActivityOfferPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView afterPriceTxt, @NonNull MaterialTextView cancelPro,
      @NonNull TextView cancelTxt, @NonNull AppCompatImageView closeBtn,
      @NonNull MaterialTextView continueBtn, @NonNull View line1, @NonNull View line2,
      @NonNull TextView percentageTxt, @NonNull TextView priceTxt,
      @NonNull MaterialTextView privacyPolicy, @NonNull MaterialTextView termOfUse) {
    this.rootView = rootView;
    this.afterPriceTxt = afterPriceTxt;
    this.cancelPro = cancelPro;
    this.cancelTxt = cancelTxt;
    this.closeBtn = closeBtn;
    this.continueBtn = continueBtn;
    this.line1 = line1;
    this.line2 = line2;
    this.percentageTxt = percentageTxt;
    this.priceTxt = priceTxt;
    this.privacyPolicy = privacyPolicy;
    this.termOfUse = termOfUse;
  }

  /**
   * Returns the ConstraintLayout root handed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
