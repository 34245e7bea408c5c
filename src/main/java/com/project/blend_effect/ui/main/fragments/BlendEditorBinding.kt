/*
 * Builds a PhotoEditorFragmentBinding by looking up each child of the blend editor layout by id
 * and passing them to the binding's constructor in order; the fg_image child is itself bound
 * through MediumNativeLayoutBinding.bindVariant1. The root view must be a ConstraintLayout, or the
 * cast throws a ClassCastException.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.common.databinding.MediumNativeLayoutBinding
import com.project.photo_editor.databinding.PhotoEditorFragmentBinding
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView

/**
 * Binds blend_effect_editor_fragment to PhotoEditorFragmentBinding's blend variant (2), as the
 * gallery builds its binding by hand; a missing view throws with its id's name.
 */
internal fun bindBlendEditor(view: View): PhotoEditorFragmentBinding {
    // ViewBindings.findChildViewById searches the view's descendants; a null result throws, naming
    // the missing id through getResourceName.
    fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    // The arguments must follow the constructor's parameter order exactly; two views of the same
    // type, such as the ImageViews or the ConstraintLayouts, would still compile if swapped and
    // would bind to the wrong fields.
    return PhotoEditorFragmentBinding(
        view as ConstraintLayout,
        find<LottieAnimationView>(R.id.animation_view),
        find<ImageView>(R.id.ad_img),
        find<ComposeView>(R.id.bottom_compose_view),
        find<FrameLayout>(R.id.before_after_container),
        find<ConstraintLayout>(R.id.constraint_layout),
        find<EditText>(R.id.edit_text),
        find<ConstraintLayout>(R.id.edit_text_layout),
        find<ImageView>(R.id.back_img),
        find<AdjustableFrameLayout>(R.id.bottom_features_container),
        find<TextView>(R.id.heading_txt),
        find<ImageView>(R.id.imageView2),
        MediumNativeLayoutBinding.bindVariant1(find<View>(R.id.fg_image)),
        find<MotionLayout>(R.id.motion_layout),
        find<ImageView>(R.id.move_back),
        find<ImageView>(R.id.move_forward),
        find<ConstraintLayout>(R.id.pro_layout),
        find<ConstraintLayout>(R.id.water_mark_layout),
        find<TextView>(R.id.reward_txt),
        find<TextView>(R.id.save_txt),
        find<LottieAnimationView>(R.id.frame_container),
        find<ProgressBar>(R.id.pro),
        find<StickerView>(R.id.sticker_view),
        find<ImageView>(R.id.text_cross),
        find<ImageView>(R.id.text_tick),
        find<View>(R.id.toolbar_view),
        find<ConstraintLayout>(R.id.shimmer_view),
    )
}
