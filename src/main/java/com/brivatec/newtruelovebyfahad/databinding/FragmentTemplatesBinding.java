package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the templates layout's widgets. proBtn is a LottieAnimationView here, unlike the card or
 * layout that other bindings use under the same name.
 */
public final class FragmentTemplatesBinding implements ViewBinding {
    public final RecyclerView framesRv;
    public final ShimmerFrameLayout loadingView;
    public final MaterialTextView noResultFoundTv;
    public final LottieAnimationView proBtn;
    public final ConstraintLayout rootView;
    /**
     * The five shimmer placeholders are plain Views inside loadingView's layout.
     */
    public final View shimmerView1;
    public final View shimmerView2;
    public final View shimmerView3;
    public final View shimmerView4;
    public final View shimmerView5;
    public final AppCompatImageView tryNowPlaceholder;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The five shimmer Views are positional and interchangeable by type, so their order must match
     * the fields they belong in.
     */
    public FragmentTemplatesBinding(ConstraintLayout rootView, RecyclerView framesRv, AppCompatImageView adBannerContainer, ShimmerFrameLayout loadingView, MaterialTextView noResultFoundTv, LottieAnimationView proBtn, View shimmerView1, View shimmerView2, View shimmerView3, View shimmerView4, View shimmerView5, AppCompatImageView tryNowPlaceholder) {
        this.rootView = rootView;
        this.framesRv = framesRv;
        this.loadingView = loadingView;
        this.noResultFoundTv = noResultFoundTv;
        this.proBtn = proBtn;
        this.shimmerView1 = shimmerView1;
        this.shimmerView2 = shimmerView2;
        this.shimmerView3 = shimmerView3;
        this.shimmerView4 = shimmerView4;
        this.shimmerView5 = shimmerView5;
        this.tryNowPlaceholder = tryNowPlaceholder;
    }
}
