/*
 * Inflates a screen layout and collects eight of its child views, plus the root, into final fields
 * for the screen code to use. inflate checks thirteen child ids in a fixed order and throws a
 * NullPointerException naming the first absent resource. The layout must therefore contain all
 * thirteen, even though five are only checked and never stored. The root must be a
 * ConstraintLayout, which getRoot returns unchanged.
 */
package com.project.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class SaveShareUiFragmentBinding implements ViewBinding {
    @NonNull
    public final ImageView backToHomeBtn;
    @NonNull
    public final TextView okay;
    @NonNull
    public final ConstraintLayout proBtn;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout saveSuccessLayout;
    @NonNull
    public final ImageView savedImage;
    @NonNull
    public final ImageView shareBtn;
    @NonNull
    public final ShimmerFrameLayout shimmerView;
    @NonNull
    public final TextView textView12;

    /**
     * Argument order matters because three ImageViews and two TextViews share types, so swapping
     * two of them still compiles but binds the wrong widget; the order is the fields' alphabetical
     * order with rootView moved to the front.
     */
    public SaveShareUiFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.backToHomeBtn = imageView;
        this.okay = textView;
        this.proBtn = constraintLayout2;
        this.saveSuccessLayout = frameLayout;
        this.savedImage = imageView2;
        this.shareBtn = imageView3;
        this.shimmerView = shimmerFrameLayout;
        this.textView12 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SaveShareUiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static SaveShareUiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root; unless attachToParent is true the caller
        // still has to add getRoot() to the hierarchy; parent may be null.
        View rootView = inflater.inflate(R.layout.save_share_ui_fragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Looked up only so binding fails when the layout lacks animView_pro; the view is not
        // kept.
        LottieAnimationView animView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animView_pro);
        if (animView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.animView_pro)));
        }
        ImageView backToHomeBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_to_home_btn);
        if (backToHomeBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.back_to_home_btn)));
        }
        // child_save_success_layout is checked but not kept, as are save_succes_txt,
        // share_home_layout and text below; removing any of them from the layout makes inflate
        // throw.
        LinearLayout saveSuccessLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.child_save_success_layout);
        if (saveSuccessLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.child_save_success_layout)));
        }
        TextView okay = (TextView) ViewBindings.findChildViewById(rootView, R.id.okay);
        if (okay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.okay)));
        }
        ConstraintLayout proBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.pro_btn);
        if (proBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pro_btn)));
        }
        TextView saveSuccesTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.save_succes_txt);
        if (saveSuccesTxt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.save_succes_txt)));
        }
        // This FrameLayout is the one stored as saveSuccessLayout, distinct from the LinearLayout
        // checked under child_save_success_layout.
        FrameLayout saveSuccessLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.save_success_layout);
        if (saveSuccessLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.save_success_layout)));
        }
        ImageView savedImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.saved_image);
        if (savedImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.saved_image)));
        }
        ImageView shareBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.share_btn);
        if (shareBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.share_btn)));
        }
        ConstraintLayout shareHomeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.share_home_layout);
        if (shareHomeLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.share_home_layout)));
        }
        ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_view);
        if (shimmerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.shimmer_view)));
        }
        MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
        }
        // Written as a positive test, but the effect matches the other lookups: if it is absent, a
        // NullPointerException names textView12.
        TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView12);
        if (textView12 != null) {
            // Casting rootView assumes the layout's root element is a ConstraintLayout; otherwise
            // a ClassCastException follows even though every child check passed.
            return new SaveShareUiFragmentBinding((ConstraintLayout) rootView, backToHomeBtn, okay, proBtn, saveSuccessLayout, savedImage, shareBtn, shimmerView, textView12);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textView12)));
    }
}
