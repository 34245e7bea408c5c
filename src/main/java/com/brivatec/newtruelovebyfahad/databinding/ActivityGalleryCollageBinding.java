/*
 * Turns the activity_gallery_collage layout into one object that holds typed references to its
 * views. Both inflate overloads build the view tree and then pass its root to bind. bind finds
 * four child views by ID, one after another, and stores them with the root in the private
 * constructor. Views are looked up only once, when the binding is created.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * The collage photo picker (activity_gallery_collage): the gallery list's container and, below
 * it, the native ad slot with its shimmer.
 */
public final class ActivityGalleryCollageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout galleryContainer;

  @NonNull
  public final ConstraintLayout stickerRootV;

  @NonNull
  public final FrameLayout flAdsNative;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private ActivityGalleryCollageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout galleryContainer, @NonNull ConstraintLayout stickerRootV,
      @NonNull FrameLayout flAdsNative, @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.galleryContainer = galleryContainer;
    this.stickerRootV = stickerRootV;
    this.flAdsNative = flAdsNative;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryCollageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params, and attaching happens in the next
    // step; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_gallery_collage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryCollageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block with id still holding that view's ID. The
    // lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.gallery_container;
      FrameLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }
      id = R.id.sticker_root_v;
      ConstraintLayout stickerRootV = ViewBindings.findChildViewById(rootView, id);
      if (stickerRootV == null) {
        break missingId;
      }
      id = R.id.fl_ads_native;
      FrameLayout flAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (flAdsNative == null) {
        break missingId;
      }
      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ActivityGalleryCollageBinding((ConstraintLayout) rootView, galleryContainer,
          stickerRootV, flAdsNative, shimmerView);
    }
    // Converts the numeric ID to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
