/*
 * Holds typed references to the views of the activity_collage_editor layout that the editor screen
 * works with, so callers reach them as fields instead of repeated lookups. The path runs inflate,
 * then bind, then the constructor. inflate builds the view tree. bind looks up each required child
 * by id and stops at the first one it cannot find. The constructor only stores what bind found.
 * The banner area is kept as a nested BannerLayoutBinding, not a raw view, and is built from the
 * banner_layout child only after every other lookup has succeeded.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.brivatec.collage.CollageView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView;

public final class ActivityCollageEditorBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value getRoot returns; it is the same object bind
   * received, cast to ConstraintLayout.
   */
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
   * Not a view but the binding of the included banner layout; the views inside that include are
   * reached through its own fields.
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
   * Typed only as View, so any widget class at that id fits; callers that need a specific type
   * have to cast.
   */
  @NonNull
  public final View toolbarView;

  @NonNull
  public final ConstraintLayout waterMarkLayout;

  /**
   * Stores all 34 arguments as given, in field order, with no checks. bind confirms that each
   * lookup is non-null before calling this, so code that builds one directly takes on that duty.
   */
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
   * Returns the root passed to the constructor; bind found every other field by searching below
   * it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /**
   * Same as the three-argument form with no parent and no attachment, so the returned tree is
   * detached and inflated without parent layout params.
   */
  @NonNull
  public static ActivityCollageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityCollageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent; the parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_collage_editor, parent, false);
    // Attaching happens before bind, so if bind then throws on a missing view, the root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups happen in bind; inflate only creates the tree and optionally attaches it.
    return bind(root);
  }

  /** activity_collage_editor; the first view missing is named in the exception. */
  @NonNull
  public static ActivityCollageEditorBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When the block below is left early it still holds
    // the id that was not found, which the error message then reports.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it, while full success
    // returns from inside it. Reaching the code after the block therefore always means a view was
    // missing.
    missingId: {
      // Lookups run in a fixed order, and only the first absent view is reported. For example, if
      // both back_img and save_txt are missing, the message names back_img.
      id = R.id.ad_banner_container;
      ConstraintLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }
      id = R.id.ad_img;
      ImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.animation_view_swap_hint;
      LottieAnimationView animationViewSwapHint = ViewBindings.findChildViewById(rootView, id);
      if (animationViewSwapHint == null) {
        break missingId;
      }
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }
      id = R.id.banner_container;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      id = R.id.banner_layout;
      // Kept as a plain View here; it becomes its own binding only at the end, after all the
      // remaining lookups pass.
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      id = R.id.bottom_compose_view;
      ComposeView bottomComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomComposeView == null) {
        break missingId;
      }
      id = R.id.bottom_compose_view_image_editor;
      ComposeView bottomComposeViewImageEditor = ViewBindings.findChildViewById(rootView, id);
      if (bottomComposeViewImageEditor == null) {
        break missingId;
      }
      id = R.id.bottom_features_container;
      FrameLayout bottomFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFeaturesContainer == null) {
        break missingId;
      }
      id = R.id.bottom_motion_layout;
      MotionLayout bottomMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMotionLayout == null) {
        break missingId;
      }
      id = R.id.collage_view;
      CollageView collageView = ViewBindings.findChildViewById(rootView, id);
      if (collageView == null) {
        break missingId;
      }
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = R.id.cross_banner_iv;
      ImageView crossBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (crossBannerIv == null) {
        break missingId;
      }
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.edit_text_layout;
      ConstraintLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }
      id = R.id.heading_txt;
      TextView headingTxt = ViewBindings.findChildViewById(rootView, id);
      if (headingTxt == null) {
        break missingId;
      }
      id = R.id.irregular_collage_view;
      RelativeLayout irregularCollageView = ViewBindings.findChildViewById(rootView, id);
      if (irregularCollageView == null) {
        break missingId;
      }
      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }
      id = R.id.move_back;
      ImageView moveBack = ViewBindings.findChildViewById(rootView, id);
      if (moveBack == null) {
        break missingId;
      }
      id = R.id.move_forward;
      ImageView moveForward = ViewBindings.findChildViewById(rootView, id);
      if (moveForward == null) {
        break missingId;
      }
      id = R.id.photo_image_view;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }
      id = R.id.pro;
      LinearLayout pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }
      id = R.id.pro_layout;
      ConstraintLayout proLayout = ViewBindings.findChildViewById(rootView, id);
      if (proLayout == null) {
        break missingId;
      }
      id = R.id.reward_txt;
      TextView rewardTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewardTxt == null) {
        break missingId;
      }
      id = R.id.save_txt;
      TextView saveTxt = ViewBindings.findChildViewById(rootView, id);
      if (saveTxt == null) {
        break missingId;
      }
      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }
      id = R.id.text_cross;
      ImageView textCross = ViewBindings.findChildViewById(rootView, id);
      if (textCross == null) {
        break missingId;
      }
      id = R.id.text_tick;
      ImageView textTick = ViewBindings.findChildViewById(rootView, id);
      if (textTick == null) {
        break missingId;
      }
      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.water_mark_layout;
      ConstraintLayout waterMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkLayout == null) {
        break missingId;
      }
      // Turns the included banner view into its binding, which the constructor stores in place of
      // the raw view.
      BannerLayoutBinding bannerLayoutBinding = BannerLayoutBinding.bind(bannerLayout);
      // Casts rootView to ConstraintLayout, so a layout whose root is another type fails here with
      // ClassCastException even when all children were found.
      return new ActivityCollageEditorBinding((ConstraintLayout) rootView, adBannerContainer, adImg, animationView, animationViewSwapHint, backImg, bannerContainer, bannerLayoutBinding, bottomComposeView, bottomComposeViewImageEditor, bottomFeaturesContainer, bottomMotionLayout, collageView, constraintLayout, crossBannerIv, editText, editTextLayout, frameContainer, headingTxt, irregularCollageView, motionLayout, moveBack, moveForward, photoImageView, pro, proLayout, rewardTxt, saveTxt, shimmerView, stickerView, textCross, textTick, toolbarView, waterMarkLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that handles the missing-view case has to catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
