/*
 * Holds typed references to eleven views: a ConstraintLayout root plus a CardView, image views, an
 * edit field, a RecyclerView, text views and a MaterialButton. The class does no lookups itself,
 * so whoever builds it must pass views that were already found. The constructor only stores them,
 * and getRoot hands back the root.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView addImage;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final AppCompatImageView deleteIv;

  @NonNull
  public final AppCompatEditText descriptionEdtv;

  @NonNull
  public final RecyclerView feedbacksRv;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final AppCompatImageView screenshotIv;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView title;

  /**
   * Stores the eleven references unchanged, in declared order. Nothing here checks for null or
   * that the views belong to one tree; that is the caller's job.
   */
  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull CardView addImage,
      @NonNull ImageView backIv, @NonNull AppCompatImageView deleteIv,
      @NonNull AppCompatEditText descriptionEdtv, @NonNull RecyclerView feedbacksRv,
      @NonNull TextView fileName, @NonNull AppCompatImageView screenshotIv,
      @NonNull TextView subTitle, @NonNull MaterialButton submitBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.backIv = backIv;
    this.deleteIv = deleteIv;
    this.descriptionEdtv = descriptionEdtv;
    this.feedbacksRv = feedbacksRv;
    this.fileName = fileName;
    this.screenshotIv = screenshotIv;
    this.subTitle = subTitle;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  /**
   * Returns the root given to the constructor, the view that the ViewBinding contract exposes for
   * display.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
