/*
 * Binds the enhance request layout, whose root is a ConstraintLayout, to typed fields. inflate
 * creates the layout and passes its root to bind. bind finds every required child by id and hands
 * them to the private constructor, which only stores them. The small_native_layout slot is not
 * kept as a plain view: its view is wrapped by MediumNativeLayoutBinding.bindVariant1, and its
 * inner views are reached through that binding. Any absent id stops bind with an exception before
 * a binding exists, so callers never hold a partly filled one.
 */
package com.example.ai_enhancer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.normelia.collagemaker.photoeffects.photoeditor.R;
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout;
import com.project.common.databinding.MediumNativeLayoutBinding;
import com.project.frame_placer.ui.custom_views.ZoomableImageView;

/** The enhance request screen (fragment_enhancer_request): the preview, Enhance and its progress. */
public final class FragmentEnhancerRequestBinding implements ViewBinding {
    /**
     * getRoot returns this same reference, which is the view inflate created or the view passed to
     * bind.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View animBackView;
    @NonNull
    public final ImageView backImg;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ImageView cropBtn;
    @NonNull
    public final ConstraintLayout enhanceBtn;
    @NonNull
    public final TextView enhanceBtnTxt;
    @NonNull
    public final TextView enhanceDetailTv;
    @NonNull
    public final ConstraintLayout enhanceProgressLayout;
    /**
     * This field is typed as ZoomableImageView, so the layout's fg_image must be that class.
     * Otherwise the implicit cast in bind fails.
     */
    @NonNull
    public final ZoomableImageView fgImage;
    @NonNull
    public final AdjustableFrameLayout frameContainer;
    @NonNull
    public final TextView headingTxt;
    @NonNull
    public final LottieAnimationView loadingAnim;
    @NonNull
    public final FrameLayout nativeContainer;
    @NonNull
    public final TextView proEnhanceBtn;
    @NonNull
    public final TextView proEnhanceDetail;
    @NonNull
    public final View proEnhanceView;
    @NonNull
    public final TextView progressMessage;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final ShimmerFrameLayout shimmerView;
    /**
     * This is a nested binding rather than a view. The child with id small_native_layout goes to
     * bindVariant1, and only the binding it returns is kept.
     */
    @NonNull
    public final MediumNativeLayoutBinding smallNativeLayout;
    @NonNull
    public final ConstraintLayout toolbarView;

    private FragmentEnhancerRequestBinding(@NonNull ConstraintLayout rootView, @NonNull View animBackView,
            @NonNull ImageView backImg, @NonNull ConstraintLayout bottomLayout, @NonNull ImageView cropBtn,
            @NonNull ConstraintLayout enhanceBtn, @NonNull TextView enhanceBtnTxt, @NonNull TextView enhanceDetailTv,
            @NonNull ConstraintLayout enhanceProgressLayout, @NonNull ZoomableImageView fgImage,
            @NonNull AdjustableFrameLayout frameContainer, @NonNull TextView headingTxt, @NonNull LottieAnimationView loadingAnim,
            @NonNull FrameLayout nativeContainer, @NonNull TextView proEnhanceBtn, @NonNull TextView proEnhanceDetail,
            @NonNull View proEnhanceView, @NonNull TextView progressMessage, @NonNull TextView progressText,
            @NonNull SeekBar seekBar, @NonNull ShimmerFrameLayout shimmerView,
            @NonNull MediumNativeLayoutBinding smallNativeLayout, @NonNull ConstraintLayout toolbarView) {
        this.rootView = rootView;
        this.animBackView = animBackView;
        this.backImg = backImg;
        this.bottomLayout = bottomLayout;
        this.cropBtn = cropBtn;
        this.enhanceBtn = enhanceBtn;
        this.enhanceBtnTxt = enhanceBtnTxt;
        this.enhanceDetailTv = enhanceDetailTv;
        this.enhanceProgressLayout = enhanceProgressLayout;
        this.fgImage = fgImage;
        this.frameContainer = frameContainer;
        this.headingTxt = headingTxt;
        this.loadingAnim = loadingAnim;
        this.nativeContainer = nativeContainer;
        this.proEnhanceBtn = proEnhanceBtn;
        this.proEnhanceDetail = proEnhanceDetail;
        this.proEnhanceView = proEnhanceView;
        this.progressMessage = progressMessage;
        this.progressText = progressText;
        this.seekBar = seekBar;
        this.shimmerView = shimmerView;
        this.smallNativeLayout = smallNativeLayout;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnhancerRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root instead of the parent. The parent still
        // supplies the layout parameters the root is measured with.
        View root = inflater.inflate(R.layout.fragment_enhancer_request, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnhancerRequestBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the root is not a ConstraintLayout. Arguments
        // are evaluated left to right, so when several ids are absent, the earliest one listed is
        // the one reported.
        return new FragmentEnhancerRequestBinding((ConstraintLayout) rootView,
                require(rootView, R.id.anim_back_view),
                require(rootView, R.id.back_img),
                require(rootView, R.id.bottom_layout),
                require(rootView, R.id.crop_btn),
                require(rootView, R.id.enhance_btn),
                require(rootView, R.id.enhance_btn_txt),
                require(rootView, R.id.enhance_detail_tv),
                require(rootView, R.id.enhance_progress_layout),
                require(rootView, R.id.fg_image),
                require(rootView, R.id.frame_container),
                require(rootView, R.id.heading_txt),
                require(rootView, R.id.loading_anim),
                require(rootView, R.id.native_container),
                require(rootView, R.id.pro_enhance_btn),
                require(rootView, R.id.pro_enhance_detail),
                require(rootView, R.id.pro_enhance_view),
                require(rootView, R.id.progress_message),
                require(rootView, R.id.progress_text),
                require(rootView, R.id.seek_bar),
                require(rootView, R.id.shimmer_view),
                MediumNativeLayoutBinding.bindVariant1(require(rootView, R.id.small_native_layout)),
                require(rootView, R.id.toolbar_view));
    }

    private static <T extends View> T require(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            // The id is reported by its full resource name, so the log shows which layout entry
            // was absent.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return child;
    }
}
