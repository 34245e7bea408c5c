/*
 * Holds a root view plus two loosely typed slots, colorView and selectedOverlay, whose meaning
 * depends on classId. The inflate factory builds classId 3 from the onboarding native-ad layout
 * and nests a BackgroundRowItemBinding in colorView. The three-argument constructor builds classId
 * 6 around a RelativeLayout with an overlay and an ImageView. getRoot maps each classId to a typed
 * root accessor or cast, so a classId that disagrees with the real root type throws
 * ClassCastException.
 */
package com.project.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brivatec.collage.databinding.BackgroundRowItemBinding;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class ColorItem1Binding implements ViewBinding {
    // Tells which of the shared layouts this binding was inflated from
    public final int classId;

    @NonNull
    public final ViewGroup rootView;

    /**
     * The field is typed Object because, as filled here, it holds either an ImageView (classId 6)
     * or a BackgroundRowItemBinding (classId 3), so readers must cast by classId.
     */
    public final Object colorView;

    /**
     * In the inflate result this is the ConstraintLayout root itself, not a separate overlay view.
     */
    public final View selectedOverlay;

    public ColorItem1Binding(@NonNull ViewGroup rootView, Object colorView, View selectedOverlay, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.colorView = colorView;
        this.selectedOverlay = selectedOverlay;
    }

    @NonNull
    public static ColorItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_on_boarding_full_native_one, parent, false);

        // The native layout is checked on its own first because the following lookups search
        // inside it rather than inside root.
        View mediumNativeLayout = ViewBindings.findChildViewById(root, R.id.medium_native_layout);
        if (mediumNativeLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.medium_native_layout)));
        }

        // id stays ad_container if that lookup fails. It switches to shimmer_view_container only
        // when the ad container exists but the shimmer does not, so the message names the first
        // absent view.
        int id = R.id.ad_container;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(mediumNativeLayout, R.id.ad_container);
        if (adContainer != null) {
            // The native layout is cast to CardView and passed in two argument positions of
            // BackgroundRowItemBinding, so that layout must be rooted in a CardView.
            CardView nativeCard = (CardView) mediumNativeLayout;
            ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(mediumNativeLayout, R.id.shimmer_view_container);
            if (shimmerViewContainer != null) {
                BackgroundRowItemBinding nativeBinding = new BackgroundRowItemBinding(nativeCard, adContainer, nativeCard, shimmerViewContainer);
                ConstraintLayout constraintRoot = (ConstraintLayout) root;
                // The same ConstraintLayout fills both rootView and selectedOverlay, and classId 3
                // makes getRoot go through getConstraintRoot.
                return new ColorItem1Binding(constraintRoot, nativeBinding, constraintRoot, 3);
            }
            id = R.id.shimmer_view_container;
        }

        // The ID name is resolved through mediumNativeLayout's resources, because both remaining
        // lookups searched inside that view.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(mediumNativeLayout.getResources().getResourceName(id)));
    }

    /**
     * Both branches cast rootView, so this throws ClassCastException unless the root really is a
     * RelativeLayout, as getRoot expects for classId 0 and 6.
     */
    public final RelativeLayout getRelativeRoot() {
        switch (classId) {
            case 0:
                return (RelativeLayout) rootView;
            default:
                return (RelativeLayout) rootView;
        }
    }

    public ColorItem1Binding(@NonNull RelativeLayout rootView, View selectedOverlay, ImageView colorView) {
        // classId is fixed at 6, which getRoot sends to getRelativeRoot to match the
        // RelativeLayout root.
        this.classId = 6;
        this.rootView = rootView;
        this.selectedOverlay = selectedOverlay;
        this.colorView = colorView;
    }

    /**
     * Every branch casts rootView, so this only succeeds when the root is a ConstraintLayout, as
     * with inflate's classId 3.
     */
    public final ConstraintLayout getConstraintRoot() {
        switch (classId) {
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        // For example, inflate's classId 3 returns the ConstraintLayout via getConstraintRoot, and
        // the RelativeLayout constructor's 6 goes via getRelativeRoot. A value of 7 expects a
        // LinearLayout, and any other value outside 0 to 7 expects a FrameLayout.
        switch (classId) {
            case 0:
                return getRelativeRoot();
            case 1:
                return getConstraintRoot();
            case 2:
                return getConstraintRoot();
            case 3:
                return getConstraintRoot();
            case 4:
                return getConstraintRoot();
            case 5:
                return getConstraintRoot();
            case 6:
                return getRelativeRoot();
            case 7:
                return (LinearLayout) rootView;
            default:
                return (FrameLayout) rootView;
        }
    }
}
