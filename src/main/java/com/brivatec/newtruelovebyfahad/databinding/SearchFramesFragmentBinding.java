/*
 * Binds the search_frames_fragment layout. inflate builds the tree and calls bind, which checks
 * that all fourteen ids exist before it looks each one up, casts it and hands it to the
 * constructor. The banner child is wrapped in a BannerLayoutBinding. The shimmer area is kept as a
 * ViewStub, so whatever it inflates is not referenced by this binding.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.normelia.collagemaker.photoeffects.photoeditor.R;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.example.ads.databinding.BannerLayoutBinding;
import com.google.android.material.textview.MaterialTextView;

public final class SearchFramesFragmentBinding implements ViewBinding {
    public final ConstraintLayout adBannerContainer;
    public final LottieAnimationView animView;
    public final ConstraintLayout bannerContainer;
    /**
     * Nested binding for the banner_layout subtree, built from that view by
     * BannerLayoutBinding.bind.
     */
    public final BannerLayoutBinding bannerLayout;
    public final ImageView cancelTxt;
    public final ImageView crossBannerIv;
    public final RecyclerView framesRv;
    public final AppCompatImageView homeUpBtn;
    public final MaterialTextView noResultFoundTv;
    public final ConstraintLayout proBtn;
    public final ConstraintLayout rootView;
    /**
     * A ViewStub replaces itself in the tree when inflated, so after that this field no longer
     * points at a view in the layout. The inflated view is the return value of ViewStub.inflate.
     */
    public final ViewStub shimmerViewStub;
    public final MaterialTextView titleNameTv;
    public final AppCompatImageView tryNowPlaceholder;
    /**
     * Kept as plain View, so a widget of any type with the id view_for_shadow is accepted.
     */
    public final View viewForShadow;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Parameters follow the order of the ids in bind, and the arguments are stored without checks.
     */
    public SearchFramesFragmentBinding(ConstraintLayout rootView, ConstraintLayout adBannerContainer, LottieAnimationView animView, ConstraintLayout bannerContainer, BannerLayoutBinding bannerLayout, ImageView cancelTxt, ImageView crossBannerIv, RecyclerView framesRv, AppCompatImageView homeUpBtn, MaterialTextView noResultFoundTv, ConstraintLayout proBtn, ViewStub shimmerViewStub, MaterialTextView titleNameTv, AppCompatImageView tryNowPlaceholder, View viewForShadow) {
        this.rootView = rootView;
        this.adBannerContainer = adBannerContainer;
        this.animView = animView;
        this.bannerContainer = bannerContainer;
        this.bannerLayout = bannerLayout;
        this.cancelTxt = cancelTxt;
        this.crossBannerIv = crossBannerIv;
        this.framesRv = framesRv;
        this.homeUpBtn = homeUpBtn;
        this.noResultFoundTv = noResultFoundTv;
        this.proBtn = proBtn;
        this.shimmerViewStub = shimmerViewStub;
        this.titleNameTv = titleNameTv;
        this.tryNowPlaceholder = tryNowPlaceholder;
        this.viewForShadow = viewForShadow;
    }

    /** Inflates search_frames_fragment. */
    public static SearchFramesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent's layout params apply, then adds the view only when
        // asked; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.search_frames_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchFramesFragmentBinding bind(View root) {
        // These are the ids checked before construction. A new field needs its id here as well as
        // its lookup below, or a missing view slips past the check.
        int[] ids = {R.id.ad_banner_container, R.id.anim_view, R.id.banner_container, R.id.banner_layout,
                R.id.cancel_txt, R.id.cross_banner_iv, R.id.frames_rv, R.id.home_up_btn, R.id.no_result_found_tv,
                R.id.pro_btn, R.id.shimmer_view_stub, R.id.title_name_tv, R.id.try_now_placeholder, R.id.view_for_shadow};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                // Names the first absent id in array order. For example, with anim_view and
                // title_name_tv both missing, the message names anim_view.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // Each child must match its cast, and root must be a ConstraintLayout, or
        // ClassCastException is thrown after the presence check has passed.
        return new SearchFramesFragmentBinding((ConstraintLayout) root,
                (ConstraintLayout) root.findViewById(R.id.ad_banner_container),
                (LottieAnimationView) root.findViewById(R.id.anim_view),
                (ConstraintLayout) root.findViewById(R.id.banner_container),
                BannerLayoutBinding.bind(root.findViewById(R.id.banner_layout)),
                (ImageView) root.findViewById(R.id.cancel_txt),
                (ImageView) root.findViewById(R.id.cross_banner_iv),
                (RecyclerView) root.findViewById(R.id.frames_rv),
                (AppCompatImageView) root.findViewById(R.id.home_up_btn),
                (MaterialTextView) root.findViewById(R.id.no_result_found_tv),
                (ConstraintLayout) root.findViewById(R.id.pro_btn),
                (ViewStub) root.findViewById(R.id.shimmer_view_stub),
                (MaterialTextView) root.findViewById(R.id.title_name_tv),
                (AppCompatImageView) root.findViewById(R.id.try_now_placeholder),
                root.findViewById(R.id.view_for_shadow));
    }
}
