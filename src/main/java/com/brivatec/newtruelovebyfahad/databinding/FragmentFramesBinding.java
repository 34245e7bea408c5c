/*
 * Binds the fragment_frames layout: two RecyclerViews, an image button, a ShimmerFrameLayout, a
 * MaterialTextView pair, a Lottie view, five plain Views and an image view, under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind validates every
 * required id first, and only then looks each one up again, casts it and passes the set to the
 * constructor, which stores it. The five shimmer views stay plain Views, so no cast can fail for
 * them.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFramesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryTagsRv;

  @NonNull
  public final RecyclerView framesRv;

  @NonNull
  public final AppCompatImageView homeUpBtn;

  /**
   * loadingView is the ShimmerFrameLayout, and the shimmerView fields are separate plain Views;
   * the binding does not record how they are nested.
   */
  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final MaterialTextView noResultFoundTv;

  @NonNull
  public final LottieAnimationView proBtn;

  @NonNull
  public final View shimmerView1;

  @NonNull
  public final View shimmerView2;

  @NonNull
  public final View shimmerView3;

  @NonNull
  public final View shimmerView4;

  @NonNull
  public final View shimmerView5;

  @NonNull
  public final MaterialTextView titleNameTv;

  /**
   * Here tryNowPlaceholder is an AppCompatImageView, whereas the field of the same name in
   * FragmentDraftBinding is a ConstraintLayout, so code shared between the two cannot treat it
   * alike.
   */
  @NonNull
  public final AppCompatImageView tryNowPlaceholder;

  /**
   * Stores the fourteen references unchecked, in field order; bind is what ensures that none are
   * null.
   */
  public FragmentFramesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryTagsRv, @NonNull RecyclerView framesRv,
      @NonNull AppCompatImageView homeUpBtn, @NonNull ShimmerFrameLayout loadingView,
      @NonNull MaterialTextView noResultFoundTv, @NonNull LottieAnimationView proBtn,
      @NonNull View shimmerView1, @NonNull View shimmerView2, @NonNull View shimmerView3,
      @NonNull View shimmerView4, @NonNull View shimmerView5,
      @NonNull MaterialTextView titleNameTv, @NonNull AppCompatImageView tryNowPlaceholder) {
    this.rootView = rootView;
    this.categoryTagsRv = categoryTagsRv;
    this.framesRv = framesRv;
    this.homeUpBtn = homeUpBtn;
    this.loadingView = loadingView;
    this.noResultFoundTv = noResultFoundTv;
    this.proBtn = proBtn;
    this.shimmerView1 = shimmerView1;
    this.shimmerView2 = shimmerView2;
    this.shimmerView3 = shimmerView3;
    this.shimmerView4 = shimmerView4;
    this.shimmerView5 = shimmerView5;
    this.titleNameTv = titleNameTv;
    this.tryNowPlaceholder = tryNowPlaceholder;
  }

  /**
   * Returns the ConstraintLayout root passed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates fragment_frames. */
  @NonNull
  public static FragmentFramesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout's own root; the parent, when given, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_frames, parent, false);
    // parent must be non-null when attaching. The root is added before bind runs, so a bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // All validation and lookup happen in bind.
    return bind(root);
  }

  @NonNull
  public static FragmentFramesBinding bind(@NonNull View root) {
    // Thirteen ids, checked in array order. With shimmer_view_3 and title_name_tv both missing,
    // the message names shimmer_view_3 because it comes first.
    int[] ids = {R.id.category_tags_rv, R.id.frames_rv, R.id.home_up_btn, R.id.loading_view, R.id.no_result_found_tv,
        R.id.pro_btn, R.id.shimmer_view_1, R.id.shimmer_view_2, R.id.shimmer_view_3, R.id.shimmer_view_4,
        R.id.shimmer_view_5, R.id.title_name_tv, R.id.try_now_placeholder};
    for (int id : ids) {
      // The first failed check throws at once, so the ids after it are not examined.
      if (ViewBindings.findChildViewById(root, id) == null) {
        // getResourceName supplies the id's full resource name, so the message shows a name rather
        // than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      }
    }
    // Second pass: each id is found again with findViewById and cast to the constructor's type. A
    // view of the wrong class throws ClassCastException, while the five shimmer lookups pass
    // uncast as View.
    return new FragmentFramesBinding((ConstraintLayout) root,
        (RecyclerView) root.findViewById(R.id.category_tags_rv),
        (RecyclerView) root.findViewById(R.id.frames_rv),
        (AppCompatImageView) root.findViewById(R.id.home_up_btn),
        (ShimmerFrameLayout) root.findViewById(R.id.loading_view),
        (MaterialTextView) root.findViewById(R.id.no_result_found_tv),
        (LottieAnimationView) root.findViewById(R.id.pro_btn),
        root.findViewById(R.id.shimmer_view_1),
        root.findViewById(R.id.shimmer_view_2),
        root.findViewById(R.id.shimmer_view_3),
        root.findViewById(R.id.shimmer_view_4),
        root.findViewById(R.id.shimmer_view_5),
        (MaterialTextView) root.findViewById(R.id.title_name_tv),
        (AppCompatImageView) root.findViewById(R.id.try_now_placeholder));
  }
}
