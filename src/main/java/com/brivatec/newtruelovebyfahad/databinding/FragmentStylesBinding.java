/*
 * Binds the views of the fragment_styles layout. inflate builds the tree and passes it to bind,
 * which confirms that all fourteen child ids are present, then looks each one up, casts it and
 * passes it to the constructor. The banner_layout child is not stored as a plain view:
 * BannerLayoutBinding.bind wraps it, so the banner's own children arrive as a nested binding. The
 * five shimmer views are kept as plain View, so their concrete type is never checked.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentStylesBinding implements ViewBinding {
    public final ConstraintLayout adBannerContainer;
    public final ConstraintLayout bannerContainer;
    /**
     * Nested binding over the banner_layout subtree, built by BannerLayoutBinding.bind rather than
     * stored as a View.
     */
    public final BannerLayoutBinding bannerLayout;
    public final RecyclerView categoryListRv;
    public final ImageView crossBannerIv;
    public final RecyclerView framesRv;
    public final ShimmerFrameLayout loadingView;
    public final MaterialTextView noResultFoundTv;
    public final ConstraintLayout rootView;
    /**
     * shimmerView1 to shimmerView5 are stored as plain View, so a widget of any type with these
     * ids is accepted.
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
     * Stores the arguments as given; bind is the path that checks the views before they reach this
     * constructor.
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

    /** Inflates fragment_styles. */
    public static FragmentStylesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params still apply. The view is added
        // only when asked, which means parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_styles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStylesBinding bind(View root) {
        // These are the ids checked before construction. A new field needs its id added here as
        // well as its lookup below, or its view skips the presence check.
        int[] ids = {R.id.ad_banner_container, R.id.banner_container, R.id.banner_layout, R.id.category_list_rv,
                R.id.cross_banner_iv, R.id.frames_rv, R.id.loading_view, R.id.no_result_found_tv, R.id.shimmer_view_1,
                R.id.shimmer_view_2, R.id.shimmer_view_3, R.id.shimmer_view_4, R.id.shimmer_view_5, R.id.try_now_placeholder};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                // Names the first absent id in array order. For example, if loading_view and
                // shimmer_view_3 are both missing, the message names loading_view.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // Each cast assumes the view's concrete type; a view of another type throws
        // ClassCastException, and root must be a ConstraintLayout.
        return new FragmentStylesBinding((ConstraintLayout) root,
                (ConstraintLayout) root.findViewById(R.id.ad_banner_container),
                (ConstraintLayout) root.findViewById(R.id.banner_container),
                BannerLayoutBinding.bind(root.findViewById(R.id.banner_layout)),
                (RecyclerView) root.findViewById(R.id.category_list_rv),
                (ImageView) root.findViewById(R.id.cross_banner_iv),
                (RecyclerView) root.findViewById(R.id.frames_rv),
                (ShimmerFrameLayout) root.findViewById(R.id.loading_view),
                (MaterialTextView) root.findViewById(R.id.no_result_found_tv),
                root.findViewById(R.id.shimmer_view_1),
                root.findViewById(R.id.shimmer_view_2),
                root.findViewById(R.id.shimmer_view_3),
                root.findViewById(R.id.shimmer_view_4),
                root.findViewById(R.id.shimmer_view_5),
                (AppCompatImageView) root.findViewById(R.id.try_now_placeholder));
    }
}
