/*
 * Binds the views of fragment_templates. inflate builds the tree and hands it to bind, which
 * checks that eleven ids exist under the root. bind then casts each view and passes it to the
 * constructor, which keeps the root, the frames list, the loading shimmer, the placeholder views,
 * the Lottie pro button and five shimmer views.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTemplatesBinding implements ViewBinding {
    public final RecyclerView framesRv;
    public final ShimmerFrameLayout loadingView;
    public final MaterialTextView noResultFoundTv;
    /**
     * pro_btn must be a LottieAnimationView in the layout, or the cast in bind fails.
     */
    public final LottieAnimationView proBtn;
    public final ConstraintLayout rootView;
    /**
     * shimmerView1 to shimmerView5 are plain View fields, so their widget type is not checked.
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
     * Parameters follow bind's lookup order, and the arguments are stored without checks.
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

    /** Inflates fragment_templates. */
    public static FragmentTemplatesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent's layout params apply, then adds the view only when
        // asked; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_templates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTemplatesBinding bind(View root) {
        // The loop checks all eleven ids before any lookup. For example, a layout without pro_btn
        // fails here with that id's resource name and never reaches the cast.
        int[] ids = {R.id.frames_rv, R.id.ad_banner_container, R.id.loading_view, R.id.no_result_found_tv, R.id.pro_btn,
                R.id.shimmer_view_1, R.id.shimmer_view_2, R.id.shimmer_view_3, R.id.shimmer_view_4, R.id.shimmer_view_5,
                R.id.try_now_placeholder};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // Root must be a ConstraintLayout, and each child must match its cast, or
        // ClassCastException is thrown.
        return new FragmentTemplatesBinding((ConstraintLayout) root,
                (RecyclerView) root.findViewById(R.id.frames_rv),
                (AppCompatImageView) root.findViewById(R.id.ad_banner_container),
                (ShimmerFrameLayout) root.findViewById(R.id.loading_view),
                (MaterialTextView) root.findViewById(R.id.no_result_found_tv),
                (LottieAnimationView) root.findViewById(R.id.pro_btn),
                root.findViewById(R.id.shimmer_view_1),
                root.findViewById(R.id.shimmer_view_2),
                root.findViewById(R.id.shimmer_view_3),
                root.findViewById(R.id.shimmer_view_4),
                root.findViewById(R.id.shimmer_view_5),
                (AppCompatImageView) root.findViewById(R.id.try_now_placeholder));
    }
}
