/*
 * Wraps the child views of several list-item layouts in one binding type and tells them apart by
 * classId. Each static inflate method inflates a layout and looks up its required children by ID
 * in a fixed order. It then passes the views to a constructor that either takes classId from the
 * caller or fixes it. The generic fields templateCv, disable and image hold whatever views a
 * layout supplies in those slots, so their meaning depends on classId. getRoot switches on classId
 * to cast the stored root to that layout's root type, delegating to getCardRoot or
 * getConstraintRoot.
 */
package com.brivatec.collage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class BackgroundRowItemBinding implements ViewBinding {
  // Selects which layout this binding was built from, and so the type of its root.
  public final int classId;

  public final ViewGroup rootView;

  /**
   * Slots are filled by position, not meaning: inflateStatic puts selectedOverlay here,
   * staticImageView in disable and staticTextView in image.
   */
  public final View templateCv;

  public final View disable;

  public final View image;

  /**
   * Stores the caller's classId unchecked; inflateStatic passes 11 and inflateStaggered 9, which
   * getRoot maps to LinearLayout and MaterialCardView.
   */
  public BackgroundRowItemBinding(ViewGroup rootView, View templateCv, View disable, View image,
      int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.templateCv = templateCv;
    this.disable = disable;
    this.image = image;
  }

  public static BackgroundRowItemBinding inflateStatic(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_static_background, parent, false);
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // missing view; the return inside the block bypasses the throw below.
    missingId: {
      id = R.id.selectedOverlay;
      ImageView selectedOverlay = (ImageView) ViewBindings.findChildViewById(root, id);
      if (selectedOverlay == null) {
        break missingId;
      }
      id = R.id.staticImageView;
      ImageView staticImageView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (staticImageView == null) {
        break missingId;
      }
      id = R.id.staticTextView;
      TextView staticTextView = (TextView) ViewBindings.findChildViewById(root, id);
      if (staticTextView == null) {
        break missingId;
      }
      return new BackgroundRowItemBinding((LinearLayout) root, selectedOverlay, staticImageView,
          staticTextView, 11);
    }
    // Turns the numeric ID into its resource name for the message, so an inflate either returns a
    // full binding or throws NullPointerException, never a partial one.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BackgroundRowItemBinding inflateStaggered(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.staggered_screen_row_item, parent, false);
    int id;
    missingId: {
      id = R.id.content_iv;
      AppCompatImageView contentIv = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (contentIv == null) {
        break missingId;
      }
      id = R.id.favourite_iv;
      AppCompatImageView favouriteIv = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (favouriteIv == null) {
        break missingId;
      }
      id = R.id.purchase_tag_iv;
      AppCompatImageView purchaseTagIv = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (purchaseTagIv == null) {
        break missingId;
      }
      // Stores contentIv, favouriteIv and purchaseTagIv in templateCv, disable and image; a root
      // that is not a MaterialCardView fails the cast with ClassCastException.
      return new BackgroundRowItemBinding((MaterialCardView) root, contentIv, favouriteIv,
          purchaseTagIv, 9);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Casts rootView to CardView whatever classId is; getRoot reaches it only for classIds 0 and 1.
   */
  public final CardView getCardRoot() {
    int i = classId;
    ViewGroup rootView = this.rootView;
    switch (i) {
      case 0:
        return (CardView) rootView;
      default:
        return (CardView) rootView;
    }
  }

  /**
   * The caller chooses classId; inflateBackground passes 0 and hands the root card itself in as
   * templateCv.
   */
  public BackgroundRowItemBinding(CardView rootView, AppCompatImageView disable,
      AppCompatImageView image, View templateCv, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.disable = disable;
    this.image = image;
    this.templateCv = templateCv;
  }

  /**
   * Fixes classId at 1, which getRoot returns through getCardRoot.
   */
  public BackgroundRowItemBinding(CardView rootView, FrameLayout disable, CardView templateCv,
      ShimmerFrameLayout image) {
    this.classId = 1;
    this.rootView = rootView;
    this.disable = disable;
    this.templateCv = templateCv;
    this.image = image;
  }

  /**
   * Example: a binding from inflateStatic has classId 11 and comes back as its LinearLayout root.
   * classIds 0 and 1 go through getCardRoot and 4 is cast to RelativeLayout. Every other value,
   * unknown ones included, goes through getConstraintRoot.
   */
  @Override
  public View getRoot() {
    int i = classId;
    ViewGroup rootView = this.rootView;
    switch (i) {
      case 0:
        return getCardRoot();
      case 1:
        return getCardRoot();
      case 2:
        return getConstraintRoot();
      case 3:
        return getConstraintRoot();
      case 4:
        return (RelativeLayout) rootView;
      case 5:
        return getConstraintRoot();
      case 6:
        return getConstraintRoot();
      case 7:
        return getConstraintRoot();
      case 8:
        return getConstraintRoot();
      case 9:
        return (MaterialCardView) rootView;
      case 10:
        return getConstraintRoot();
      case 11:
        return (LinearLayout) rootView;
      default:
        return getConstraintRoot();
    }
  }

  /**
   * Fixes classId 3; here the outer ConstraintLayout arrives as templateCv while rootView holds a
   * CardView, which is why getConstraintRoot reads templateCv for this case.
   */
  public BackgroundRowItemBinding(ConstraintLayout templateCv, View image,
      AppCompatImageView disable, CardView rootView) {
    this.classId = 3;
    this.templateCv = templateCv;
    this.image = image;
    this.disable = disable;
    this.rootView = rootView;
  }

  /**
   * Any classId not listed, including values that getRoot sends here by default, casts rootView to
   * ConstraintLayout.
   */
  public final ConstraintLayout getConstraintRoot() {
    int i = classId;
    ViewGroup rootView = this.rootView;
    switch (i) {
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        // This layout's outer view is held in templateCv, not in rootView.
        return (ConstraintLayout) templateCv;
      case 5:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      case 7:
        return (ConstraintLayout) rootView;
      case 8:
        return (ConstraintLayout) rootView;
      case 10:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * A collage background cell (classId 0): background_row_item.
   */
  public static BackgroundRowItemBinding inflateBackground(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets that parent's LayoutParams; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.background_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.disable;
      AppCompatImageView disable = ViewBindings.findChildViewById(root, id);
      if (disable == null) {
        break missingId;
      }
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }
      // The root is passed both as rootView and as templateCv, with disable and image as the two
      // looked-up children.
      return new BackgroundRowItemBinding((CardView) root, disable, image, root, 0);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
