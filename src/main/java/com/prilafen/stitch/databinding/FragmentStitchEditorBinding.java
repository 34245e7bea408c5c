/*
 * View binding of the stitch editor layout (fragment_stitch_editor): the strip, the split slider,
 * the toolbar and bottom bar (Compose), the feature container and the pro overlay. The lookups
 * follow StitchEditorFragmentInflater.
 */
package com.prilafen.stitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * Holds the editor layout's views as fields, each found once by bind, so callers avoid repeated
 * tree searches.
 */
public final class FragmentStitchEditorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView adImg;

  public final ComposeView bottomComposeView;

  public final FrameLayout bottomFeaturesContainer;

  public final LinearLayout pro;

  public final ConstraintLayout proLayout;

  public final RecyclerView recyclerViewStitch;

  public final TextView rewardTxt;

  public final ComposeView spacingSeekBarCompose;

  public final ComposeView toolbarView;

  /**
   * Stores the ten views as given without checks; bind is what makes sure none is null.
   */
  public FragmentStitchEditorBinding(ConstraintLayout rootView, ImageView adImg,
      ComposeView bottomComposeView, FrameLayout bottomFeaturesContainer, LinearLayout pro,
      ConstraintLayout proLayout, RecyclerView recyclerViewStitch, TextView rewardTxt,
      ComposeView spacingSeekBarCompose, ComposeView toolbarView) {
    this.rootView = rootView;
    this.adImg = adImg;
    this.bottomComposeView = bottomComposeView;
    this.bottomFeaturesContainer = bottomFeaturesContainer;
    this.pro = pro;
    this.proLayout = proLayout;
    this.recyclerViewStitch = recyclerViewStitch;
    this.rewardTxt = rewardTxt;
    this.spacingSeekBarCompose = spacingSeekBarCompose;
    this.toolbarView = toolbarView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * constraint-layout methods on the root without a cast.
   */
  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved and the view is not
   * attached.
   */
  public static FragmentStitchEditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStitchEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here and addView runs afterwards, so the returned binding wraps the
    // layout root, never the parent. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_stitch_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child in the inflater's order; a missing one throws with its name.
   */
  public static FragmentStitchEditorBinding bind(View rootView) {
    // Each lookup first stores its id, so if a view is absent the nesting falls through with id
    // naming it. A layout missing reward_txt ends with id equal to R.id.reward_txt after the seven
    // views before it were found.
    int id = R.id.ad_img;
    ImageView adImg = ViewBindings.findChildViewById(rootView, id);
    if (adImg != null) {
      id = R.id.bottom_compose_view;
      ComposeView bottomComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomComposeView != null) {
        id = R.id.bottomFeaturesContainer;
        FrameLayout bottomFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
        if (bottomFeaturesContainer != null) {
          // constraintLayout must be present or bind throws, yet it is stored in no field and is
          // not passed to the constructor.
          id = R.id.constraintLayout;
          ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
          if (constraintLayout != null) {
            id = R.id.pro;
            LinearLayout pro = ViewBindings.findChildViewById(rootView, id);
            if (pro != null) {
              id = R.id.pro_layout;
              ConstraintLayout proLayout = ViewBindings.findChildViewById(rootView, id);
              if (proLayout != null) {
                id = R.id.recyclerViewStitch;
                RecyclerView recyclerViewStitch = ViewBindings.findChildViewById(rootView, id);
                if (recyclerViewStitch != null) {
                  id = R.id.reward_txt;
                  TextView rewardTxt = ViewBindings.findChildViewById(rootView, id);
                  if (rewardTxt != null) {
                    id = R.id.spacingSeekBarCompose;
                    ComposeView spacingSeekBarCompose =
                        ViewBindings.findChildViewById(rootView, id);
                    if (spacingSeekBarCompose != null) {
                      id = R.id.toolbar_view;
                      ComposeView toolbarView = ViewBindings.findChildViewById(rootView, id);
                      if (toolbarView != null) {
                        // The root is cast to ConstraintLayout, so a layout whose root is another
                        // type throws ClassCastException here even when every child was found.
                        return new FragmentStitchEditorBinding((ConstraintLayout) rootView,
                            adImg, bottomComposeView, bottomFeaturesContainer, pro, proLayout,
                            recyclerViewStitch, rewardTxt, spacingSeekBarCompose, toolbarView);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Lookups stop at the first null, so only the first missing view in this order is named, even
    // if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
