/*
 * Binds the frame editor layout to typed fields: inflate builds the view tree, can add it to a
 * parent, and passes the root to bind. bind looks up 27 children by id and hands them, with the
 * root, to the private constructor, but only when every one is present. Callers then reach the
 * views through the public final fields and getRoot. A missing id ends bind with an exception
 * naming that resource, so a field in a built binding can never hold null. Any id added to or
 * dropped from the layout needs its field, lookup and constructor argument changed together.
 */
package com.project.frame_placer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.normelia.collagemaker.photoeffects.photoeditor.R;
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout;
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView;

/** View binding of frame_editor_fragment (the frame editor), in the style of the generated bindings. */
public final class FrameEditorFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the view it is given to ConstraintLayout,
   * so a layout whose root is another view type fails there with ClassCastException rather than
   * with the missing-id message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the child whose id matches its name in snake case (adImg is ad_img), and
   * the constructor sets it once.
   */
  @NonNull
  public final ImageView adImg;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LottieAnimationView animationViewSwapHint;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ComposeView bottomComposeView;

  @NonNull
  public final ComposeView bottomComposeViewImageEditor;

  @NonNull
  public final FrameLayout bottomFeaturesContainer;

  /**
   * Not the same view as motionLayout: this one is bottom_motion_layout and the other is
   * motion_layout. Both are MotionLayouts, so mixing them up still compiles.
   */
  @NonNull
  public final MotionLayout bottomMotionLayout;

  /**
   * A child with id constraint_layout, not the root, although both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout editTextLayout;

  @NonNull
  public final ImageView fgImage;

  @NonNull
  public final AdjustableFrameLayout frameContainer;

  @NonNull
  public final TextView headingTxt;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView moveBack;

  @NonNull
  public final ImageView moveForward;

  @NonNull
  public final ImageView pro;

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

  @NonNull
  public final ConstraintLayout toolbarView;

  @NonNull
  public final ImageView waterMarkLayout;

  /**
   * Only bind calls this. Many neighbouring parameters share a type (ImageView, ConstraintLayout,
   * MotionLayout), so an argument order that differs from the call in bind still compiles and
   * wires the wrong views without any error.
   */
  private FrameEditorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adImg,
      @NonNull LottieAnimationView animationView,
      @NonNull LottieAnimationView animationViewSwapHint,
      @NonNull ImageView backImg,
      @NonNull ComposeView bottomComposeView,
      @NonNull ComposeView bottomComposeViewImageEditor,
      @NonNull FrameLayout bottomFeaturesContainer,
      @NonNull MotionLayout bottomMotionLayout,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull EditText editText,
      @NonNull ConstraintLayout editTextLayout,
      @NonNull ImageView fgImage,
      @NonNull AdjustableFrameLayout frameContainer,
      @NonNull TextView headingTxt,
      @NonNull MotionLayout motionLayout,
      @NonNull ImageView moveBack,
      @NonNull ImageView moveForward,
      @NonNull ImageView pro,
      @NonNull ConstraintLayout proLayout,
      @NonNull TextView rewardTxt,
      @NonNull TextView saveTxt,
      @NonNull ShimmerFrameLayout shimmerView,
      @NonNull StickerView stickerView,
      @NonNull ImageView textCross,
      @NonNull ImageView textTick,
      @NonNull ConstraintLayout toolbarView,
      @NonNull ImageView waterMarkLayout) {
    // Stores references only. Nothing here checks for null, because bind has already done so.
    this.rootView = rootView;
    this.adImg = adImg;
    this.animationView = animationView;
    this.animationViewSwapHint = animationViewSwapHint;
    this.backImg = backImg;
    this.bottomComposeView = bottomComposeView;
    this.bottomComposeViewImageEditor = bottomComposeViewImageEditor;
    this.bottomFeaturesContainer = bottomFeaturesContainer;
    this.bottomMotionLayout = bottomMotionLayout;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.fgImage = fgImage;
    this.frameContainer = frameContainer;
    this.headingTxt = headingTxt;
    this.motionLayout = motionLayout;
    this.moveBack = moveBack;
    this.moveForward = moveForward;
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
   * Returns the same root that was passed to bind, typed as ConstraintLayout to match the cast
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root have no parent to
   * resolve against, and the caller must attach the root itself.
   */
  @NonNull
  public static FrameEditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so that root stays the layout's own view and can
    // be passed to bind; a given parent still supplies the layout params. Attaching is then done
    // by addView, which throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.frame_editor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameEditorFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching. So when a break leaves this block, id still holds the
    // resource that was not found, and the code after the block can report it.
    missingId: {
      id = R.id.ad_img;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Each null check stops the remaining lookups at once.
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

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.fg_image;
      ImageView fgImage = ViewBindings.findChildViewById(rootView, id);
      if (fgImage == null) {
        break missingId;
      }

      id = R.id.frame_container;
      AdjustableFrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.heading_txt;
      TextView headingTxt = ViewBindings.findChildViewById(rootView, id);
      if (headingTxt == null) {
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

      id = R.id.pro;
      ImageView pro = ViewBindings.findChildViewById(rootView, id);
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
      ConstraintLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.water_mark_layout;
      ImageView waterMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkLayout == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view. The arguments here follow the constructor's
      // parameter order.
      return new FrameEditorFragmentBinding((ConstraintLayout) rootView, adImg, animationView, animationViewSwapHint, backImg, bottomComposeView, bottomComposeViewImageEditor, bottomFeaturesContainer, bottomMotionLayout, constraintLayout, editText, editTextLayout, fgImage, frameContainer, headingTxt, motionLayout, moveBack, moveForward, pro, proLayout, rewardTxt, saveTxt, shimmerView, stickerView, textCross, textTick, toolbarView, waterMarkLayout);
    }
    // id is the first missing resource. For example, if edit_text is absent, every lookup before
    // it succeeds and the message names the edit_text id. If the id is not a known resource,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
