package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the styles layout's widgets. bannerLayout is a nested binding, not a View, so the banner's
 * own views are reached through it, while adBannerContainer and bannerContainer are this layout's
 * layouts.
 */
public final class FragmentStylesBinding implements ViewBinding {
    public final ConstraintLayout adBannerContainer;
    public final ConstraintLayout bannerContainer;
    public final BannerLayoutBinding bannerLayout;
    public final RecyclerView categoryListRv;
    public final ImageView crossBannerIv;
    public final RecyclerView framesRv;
    public final ShimmerFrameLayout loadingView;
    public final MaterialTextView noResultFoundTv;
    public final ConstraintLayout rootView;
    /**
     * The five shimmer placeholders are plain Views, and only loadingView is typed as a
     * ShimmerFrameLayout.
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
     * Same-typed arguments such as the two RecyclerViews, the three ConstraintLayouts and the five
     * shimmer Views compile in any order, so positional order decides which view lands in which
     * field.
     */
    public FragmentStylesBinding(ConstraintLayout rootView, ConstraintLayout adBannerContainer, ConstraintLayout bannerContainer, BannerLayoutBinding bannerLayout, RecyclerView categoryListRv, ImageView crossBannerIv, RecyclerView framesRv, ShimmerFrameLayout loadingView, MaterialTextView noResultFoundTv, View shimmerView1, View shimmerView2, View shimmerView3, View shimmerView4, View shimmerView5, AppCompatImageView tryNowPlaceholder) {
        this.rootView = rootView;
        this.adBannerContainer = adBannerContainer;
        this.bannerContainer = bannerContainer;
        this.bannerLayout = bannerLayout;
        this.categoryListRv = categoryListRv;
        this.crossBannerIv = crossBannerIv;
        this.framesRv = framesRv;
        this.loadingView = loadingView;
        this.noResultFoundTv = noResultFoundTv;
        this.shimmerView1 = shimmerView1;
        this.shimmerView2 = shimmerView2;
        this.shimmerView3 = shimmerView3;
        this.shimmerView4 = shimmerView4;
        this.shimmerView5 = shimmerView5;
        this.tryNowPlaceholder = tryNowPlaceholder;
    }
}
