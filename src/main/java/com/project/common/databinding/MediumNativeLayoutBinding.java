/*
 * Binds a card-based ad layout, keeping its CardView root, the FrameLayout that receives ad
 * content and a ShimmerFrameLayout placeholder. Three static bind methods run the same checks
 * against an already inflated view and differ only in the integer stored in $r8$classId: 2, 3 and
 * 0. Each requires ad_container, ad_root and shimmer_view_container to exist, throwing a
 * NullPointerException that names the first missing resource, and requires the root itself to be a
 * CardView. getRoot ignores the id and always returns the card.
 */
package com.project.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class MediumNativeLayoutBinding implements ViewBinding {
    /**
     * Records which bind method produced the instance; the only branch on it is getRoot's switch,
     * whose single default case makes every id behave the same.
     */
    public final int $r8$classId;
    @NonNull
    public final CardView rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    /**
     * The caller chooses the id and nothing validates it; any value gives the same getRoot result.
     */
    public MediumNativeLayoutBinding(@NonNull CardView cardView, @NonNull FrameLayout frameLayout, @NonNull ShimmerFrameLayout shimmerFrameLayout, int i) {
        this.$r8$classId = i;
        this.rootView = cardView;
        this.adContainer = frameLayout;
        this.shimmerViewContainer = shimmerFrameLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (this.$r8$classId) {
            default:
                return this.rootView;
        }
    }

    @NonNull
    public static MediumNativeLayoutBinding bindVariant1(@NonNull View rootView) {
        // id tracks the lookup being attempted so the shared throw at the end reports the right
        // resource: if ad_container exists but ad_root does not, id has already moved to
        // R.id.ad_root.
        int id = R.id.ad_container;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad_container);
        if (adContainer != null) {
            id = R.id.ad_root;
            // ad_root must be present for binding to succeed, but it is not kept in the binding.
            ConstraintLayout adRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ad_root);
            if (adRoot != null) {
                // Cast only after both children are found, so a missing child is reported before a
                // non-CardView root can cause a ClassCastException.
                CardView root = (CardView) rootView;
                int id2 = R.id.shimmer_view_container;
                // A missing shimmer view throws here with id2 instead of falling through to the
                // shared throw.
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_view_container);
                if (shimmerFrameLayout != null) {
                    return new MediumNativeLayoutBinding(root, adContainer, shimmerFrameLayout, 2);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MediumNativeLayoutBinding bindVariant2(@NonNull View rootView) {
        // Same checks and order as bindVariant1; only the stored id, 3, differs.
        int id = R.id.ad_container;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad_container);
        if (adContainer != null) {
            id = R.id.ad_root;
            ConstraintLayout adRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ad_root);
            if (adRoot != null) {
                CardView root = (CardView) rootView;
                int id2 = R.id.shimmer_view_container;
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_view_container);
                if (shimmerFrameLayout != null) {
                    return new MediumNativeLayoutBinding(root, adContainer, shimmerFrameLayout, 3);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MediumNativeLayoutBinding bindVariant3(@NonNull View rootView) {
        // Same checks again; this one stores 0.
        int id = R.id.ad_container;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad_container);
        if (adContainer != null) {
            id = R.id.ad_root;
            ConstraintLayout adRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ad_root);
            if (adRoot != null) {
                CardView root = (CardView) rootView;
                int id2 = R.id.shimmer_view_container;
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_view_container);
                if (shimmerFrameLayout != null) {
                    return new MediumNativeLayoutBinding(root, adContainer, shimmerFrameLayout, 0);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
