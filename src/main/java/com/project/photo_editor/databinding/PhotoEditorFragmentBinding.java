/*
 * Holds references to the views of one screen layout and builds them from an inflated tree.
 * inflate creates the photo_editor_fragment layout and hands its root to bind. bind looks up each
 * required child by id, fails with the first missing id's resource name, and always builds the
 * variant set up by the first constructor. The other two constructors fill the same fields from
 * different widget types and tag the instance, and getRoot reads that tag to pick which stored
 * view is the root. Callers must know which variant they hold before casting a field to a concrete
 * widget type.
 */
package com.project.photo_editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.project.common.databinding.MediumNativeLayoutBinding;
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout;
import com.project.frame_placer.ui.custom_views.ZoomableImageView;
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

// Several layout bindings share this class; $r8$classId tells which one an instance holds.
public final class PhotoEditorFragmentBinding implements ViewBinding {
  /**
   * Set only by the constructors (0 from the first, 2 from the second, 1 from the third) and never
   * changed afterwards because it is final; getRoot switches on it.
   */
  public final int $r8$classId;

  /**
   * Returned by getRoot for variants 0 and 2; in variant 1 it holds an inner ConstraintLayout,
   * while the view getRoot returns is kept in waterMarkLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView adImg;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout beforeAfterContainer;

  /**
   * Typed as View rather than ComposeView because variant 1 stores an AppCompatImageButton here;
   * each field's type must be a supertype of every widget any constructor puts in it.
   */
  @NonNull
  public final View bottomComposeView;

  @NonNull
  public final View bottomFeaturesContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout editTextLayout;

  /**
   * Declared as Object because the variants store unrelated types here: a ZoomableImageView in
   * variant 0, a MediumNativeLayoutBinding in variant 2 and a RecyclerView in variant 1, so
   * readers must cast according to $r8$classId.
   */
  @NonNull
  public final Object fgImage;

  @NonNull
  public final View frameContainer;

  @NonNull
  public final TextView headingTxt;

  @NonNull
  public final View imageView2;

  @NonNull
  public final View motionLayout;

  @NonNull
  public final View moveBack;

  @NonNull
  public final View moveForward;

  @NonNull
  public final View pro;

  @NonNull
  public final ConstraintLayout proLayout;

  @NonNull
  public final View rewardTxt;

  @NonNull
  public final View saveTxt;

  /**
   * ViewGroup covers both the ShimmerFrameLayout of variants 0 and 1 and the ConstraintLayout of
   * variant 2.
   */
  @NonNull
  public final ViewGroup shimmerView;

  @NonNull
  public final View stickerView;

  @NonNull
  public final ImageView textCross;

  @NonNull
  public final View textTick;

  @NonNull
  public final View toolbarView;

  /**
   * A ConstraintLayout in variants 0 and 2 but a CoordinatorLayout in variant 1, where getRoot
   * casts it and returns it as the root view.
   */
  @NonNull
  public final ViewGroup waterMarkLayout;

  /**
   * Variant 0 constructor, the one bind uses; each argument goes into the field of the same name,
   * with rootView being the layout's top ConstraintLayout.
   */
  public PhotoEditorFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adImg,
      @NonNull LottieAnimationView animationView, @NonNull ImageView backImg,
      @NonNull FrameLayout beforeAfterContainer, @NonNull ComposeView bottomComposeView,
      @NonNull FrameLayout bottomFeaturesContainer, @NonNull ConstraintLayout constraintLayout,
      @NonNull EditText editText, @NonNull ConstraintLayout editTextLayout,
      @NonNull ZoomableImageView fgImage, @NonNull AdjustableFrameLayout frameContainer,
      @NonNull TextView headingTxt, @NonNull ImageView imageView2, @NonNull MotionLayout motionLayout,
      @NonNull ImageView moveBack, @NonNull ImageView moveForward, @NonNull LinearLayout pro,
      @NonNull ConstraintLayout proLayout, @NonNull TextView rewardTxt, @NonNull TextView saveTxt,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull StickerView stickerView,
      @NonNull ImageView textCross, @NonNull ImageView textTick, @NonNull View toolbarView,
      @NonNull ConstraintLayout waterMarkLayout) {
    this.$r8$classId = 0;
    this.rootView = rootView;
    this.adImg = adImg;
    this.animationView = animationView;
    this.backImg = backImg;
    this.beforeAfterContainer = beforeAfterContainer;
    this.bottomComposeView = bottomComposeView;
    this.bottomFeaturesContainer = bottomFeaturesContainer;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.fgImage = fgImage;
    this.frameContainer = frameContainer;
    this.headingTxt = headingTxt;
    this.imageView2 = imageView2;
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

  @Override
  @NonNull
  public final View getRoot() {
    // Variant 1 keeps its top-level view in waterMarkLayout, so it returns that field; variants 0
    // and 2, and any other tag value, fall through to rootView. The cast cannot fail for a
    // variant-1 instance, because the third constructor only accepts a CoordinatorLayout for that
    // final field.
    switch ($r8$classId) {
      case 1:
        return (CoordinatorLayout) waterMarkLayout;
      default:
        return rootView;
    }
  }

  /**
   * Variant 2 constructor: the field names match variant 0, but several hold different widgets,
   * e.g. bottomFeaturesContainer is an AdjustableFrameLayout, frameContainer a
   * LottieAnimationView, pro a ProgressBar and fgImage a MediumNativeLayoutBinding, which is not a
   * View at all.
   */
  public PhotoEditorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView adImg,
      @NonNull ComposeView bottomComposeView, @NonNull FrameLayout beforeAfterContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText editText,
      @NonNull ConstraintLayout editTextLayout, @NonNull ImageView backImg,
      @NonNull com.project.blend_effect.ui.custom_views.AdjustableFrameLayout bottomFeaturesContainer,
      @NonNull TextView headingTxt, @NonNull ImageView imageView2,
      @NonNull MediumNativeLayoutBinding fgImage, @NonNull MotionLayout motionLayout,
      @NonNull ImageView moveBack, @NonNull ImageView moveForward,
      @NonNull ConstraintLayout proLayout, @NonNull ConstraintLayout waterMarkLayout,
      @NonNull TextView rewardTxt, @NonNull TextView saveTxt,
      @NonNull LottieAnimationView frameContainer, @NonNull ProgressBar pro,
      @NonNull StickerView stickerView, @NonNull ImageView textCross, @NonNull ImageView textTick,
      @NonNull View toolbarView, @NonNull ConstraintLayout shimmerView) {
    this.$r8$classId = 2;
    this.rootView = rootView;
    this.animationView = animationView;
    this.adImg = adImg;
    this.bottomComposeView = bottomComposeView;
    this.beforeAfterContainer = beforeAfterContainer;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.backImg = backImg;
    this.bottomFeaturesContainer = bottomFeaturesContainer;
    this.headingTxt = headingTxt;
    this.imageView2 = imageView2;
    this.fgImage = fgImage;
    this.motionLayout = motionLayout;
    this.moveBack = moveBack;
    this.moveForward = moveForward;
    this.proLayout = proLayout;
    this.waterMarkLayout = waterMarkLayout;
    this.rewardTxt = rewardTxt;
    this.saveTxt = saveTxt;
    this.frameContainer = frameContainer;
    this.pro = pro;
    this.stickerView = stickerView;
    this.textCross = textCross;
    this.textTick = textTick;
    this.toolbarView = toolbarView;
    this.shimmerView = shimmerView;
  }

  /**
   * Variant 1 constructor: the top-level CoordinatorLayout comes first and is kept in
   * waterMarkLayout, while rootView receives an inner ConstraintLayout; here textTick holds a
   * ViewPager2, beforeAfterContainer a TabLayout and moveBack a CollapsingToolbarLayout.
   */
  public PhotoEditorFragmentBinding(@NonNull CoordinatorLayout waterMarkLayout,
      @NonNull LottieAnimationView animationView, @NonNull MaterialTextView imageView2,
      @NonNull CollapsingToolbarLayout moveBack, @NonNull CoordinatorLayout moveForward,
      @NonNull AppCompatImageView textCross, @NonNull ViewPager2 textTick,
      @NonNull TabLayout beforeAfterContainer, @NonNull ImageView adImg, @NonNull TextView headingTxt,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull MaterialTextView bottomFeaturesContainer,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageButton bottomComposeView,
      @NonNull ConstraintLayout editTextLayout, @NonNull ConstraintLayout proLayout,
      @NonNull AppCompatEditText editText, @NonNull RecyclerView fgImage,
      @NonNull View toolbarView, @NonNull View frameContainer, @NonNull View rewardTxt,
      @NonNull View saveTxt, @NonNull View motionLayout, @NonNull MaterialTextView pro,
      @NonNull ImageView backImg, @NonNull AppCompatImageView stickerView) {
    this.$r8$classId = 1;
    this.waterMarkLayout = waterMarkLayout;
    this.animationView = animationView;
    this.imageView2 = imageView2;
    this.moveBack = moveBack;
    this.moveForward = moveForward;
    this.textCross = textCross;
    this.textTick = textTick;
    this.beforeAfterContainer = beforeAfterContainer;
    this.adImg = adImg;
    this.headingTxt = headingTxt;
    this.shimmerView = shimmerView;
    this.bottomFeaturesContainer = bottomFeaturesContainer;
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.bottomComposeView = bottomComposeView;
    this.editTextLayout = editTextLayout;
    this.proLayout = proLayout;
    this.editText = editText;
    this.fgImage = fgImage;
    this.toolbarView = toolbarView;
    this.frameContainer = frameContainer;
    this.rewardTxt = rewardTxt;
    this.saveTxt = saveTxt;
    this.motionLayout = motionLayout;
    this.pro = pro;
    this.backImg = backImg;
    this.stickerView = stickerView;
  }


  /**
   * Inflates the photo editor's screen (variant 0).
   */
  @NonNull
  public static PhotoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which bind needs, while parent still supplies the layout params. When attachToParent
    // is true the root is added by hand below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.photo_editor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so inflate either returns a fully populated variant-0
    // binding or fails. If attachToParent was true, the view has already been added to parent
    // before that check runs.
    return bind(root);
  }

  /**
   * Binds the photo editor's screen (variant 0).
   */
  @NonNull
  public static PhotoEditorFragmentBinding bind(@NonNull View rootView) {
    // The initial 0 is never reported, because every path to the throw below first assigns the id
    // being looked up.
    int id = 0;
    // Labelled block: each lookup stores its id in id before searching, so a break leaves id
    // naming the first absent view. Lookups run in a fixed order, so only the earliest missing one
    // is reported. For example, if back_img and sticker_view are both absent, ad_img and
    // animation_view are found, the block breaks at back_img, and the message names back_img.
    missingId: {
      id = R.id.ad_img;
      // findChildViewById returns null when no view with the id is found under rootView. The
      // result is assigned to the declared type with no check, so a view of another class under
      // the same id causes a ClassCastException here.
      ImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) break missingId;
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) break missingId;
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) break missingId;
      id = R.id.before_after_container;
      FrameLayout beforeAfterContainer = ViewBindings.findChildViewById(rootView, id);
      if (beforeAfterContainer == null) break missingId;
      id = R.id.bottom_compose_view;
      ComposeView bottomComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomComposeView == null) break missingId;
      id = R.id.bottom_features_container;
      FrameLayout bottomFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFeaturesContainer == null) break missingId;
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) break missingId;
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) break missingId;
      id = R.id.edit_text_layout;
      ConstraintLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) break missingId;
      id = R.id.fg_image;
      ZoomableImageView fgImage = ViewBindings.findChildViewById(rootView, id);
      if (fgImage == null) break missingId;
      id = R.id.frame_container;
      AdjustableFrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) break missingId;
      id = R.id.heading_txt;
      TextView headingTxt = ViewBindings.findChildViewById(rootView, id);
      if (headingTxt == null) break missingId;
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) break missingId;
      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) break missingId;
      id = R.id.move_back;
      ImageView moveBack = ViewBindings.findChildViewById(rootView, id);
      if (moveBack == null) break missingId;
      id = R.id.move_forward;
      ImageView moveForward = ViewBindings.findChildViewById(rootView, id);
      if (moveForward == null) break missingId;
      id = R.id.pro;
      LinearLayout pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) break missingId;
      id = R.id.pro_layout;
      ConstraintLayout proLayout = ViewBindings.findChildViewById(rootView, id);
      if (proLayout == null) break missingId;
      id = R.id.reward_txt;
      TextView rewardTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewardTxt == null) break missingId;
      id = R.id.save_txt;
      TextView saveTxt = ViewBindings.findChildViewById(rootView, id);
      if (saveTxt == null) break missingId;
      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) break missingId;
      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) break missingId;
      id = R.id.text_cross;
      ImageView textCross = ViewBindings.findChildViewById(rootView, id);
      if (textCross == null) break missingId;
      id = R.id.text_tick;
      ImageView textTick = ViewBindings.findChildViewById(rootView, id);
      if (textTick == null) break missingId;
      id = R.id.toolbar_view;
      // Taken as a plain View, so any widget type under this id is accepted.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) break missingId;
      id = R.id.water_mark_layout;
      ConstraintLayout waterMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkLayout == null) break missingId;
      // Reached only when all 26 lookups succeeded; rootView itself must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new PhotoEditorFragmentBinding((ConstraintLayout) rootView, adImg, animationView, backImg, beforeAfterContainer, bottomComposeView, bottomFeaturesContainer, constraintLayout, editText, editTextLayout, fgImage, frameContainer, headingTxt, imageView2, motionLayout, moveBack, moveForward, pro, proLayout, rewardTxt, saveTxt, shimmerView, stickerView, textCross, textTick, toolbarView, waterMarkLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending in id/back_img
    // in the example above, for the message; it throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned when a view is absent; the caller gets this NullPointerException
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
