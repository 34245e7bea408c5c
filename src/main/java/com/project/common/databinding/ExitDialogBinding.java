/*
 * Holds the child views of one of five different layouts in a single binding type, with the
 * integer $r8$classId recording which layout a given instance describes. Each constructor stamps
 * its own id and spreads its six views over the same shared fields. As a result, a field such as
 * exitBtn can hold an ImageView, a TextView or a FrameLayout depending on the id. bind builds the
 * id 1 variant from an existing native ad view, and inflate builds the id 4 variant from a freshly
 * inflated layout; the other variants come only from direct constructor calls. getRoot and
 * getRootConstraintLayout read the id to decide how the stored root is cast.
 */
package com.project.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brivatec.collage.databinding.BackgroundRowItemBinding;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.slider.Slider;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class ExitDialogBinding implements ViewBinding {
    /**
     * Fixed by whichever constructor ran, one of 0, 1, 2, 3 or 4; getRoot branches on it, so
     * adding a constructor means choosing a new id and checking whether getRoot needs a new case.
     */
    public final int $r8$classId;
    @NonNull
    public final ViewGroup rootView;
    /**
     * These five fields are typed View or Object because each variant stores a different widget or
     * a nested binding in them; callers must cast according to $r8$classId, e.g. exitTitleTv is a
     * BackgroundRowItemBinding for id 4 but a Slider for id 2.
     */
    @Nullable
    public final View discardBtn;
    @Nullable
    public final View exitBtn;
    @Nullable
    public final Object exitTitleTv;
    @Nullable
    public final Object mediumNativeLayout;
    @Nullable
    public final View nativeContainer;

    /**
     * Variant 4, produced by inflate: the nested ad layout's binding goes into exitTitleTv and the
     * progress bar into mediumNativeLayout, so field names do not describe their contents here.
     */
    public ExitDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull BackgroundRowItemBinding backgroundRowItemBinding, @NonNull ConstraintLayout constraintLayout2, @NonNull ProgressBar progressBar, @NonNull TextView textView) {
        this.$r8$classId = 4;
        this.rootView = constraintLayout;
        this.exitBtn = imageView;
        this.exitTitleTv = backgroundRowItemBinding;
        this.nativeContainer = constraintLayout2;
        this.mediumNativeLayout = progressBar;
        this.discardBtn = textView;
    }

    /**
     * Variant 1, produced by bind: the root is a NativeAdView, the icon lands in nativeContainer,
     * the body in discardBtn, the call-to-action button in mediumNativeLayout, the headline in
     * exitBtn and the label in exitTitleTv.
     */
    public ExitDialogBinding(@NonNull NativeAdView nativeAdView, @NonNull ImageFilterView imageFilterView, @NonNull TextView textView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.$r8$classId = 1;
        this.rootView = nativeAdView;
        this.nativeContainer = imageFilterView;
        this.discardBtn = textView;
        this.mediumNativeLayout = appCompatButton;
        this.exitBtn = textView2;
        this.exitTitleTv = textView3;
    }

    /**
     * Variant 3: a ComposeView, two FrameLayouts and two ShimmerFrameLayouts under a
     * ConstraintLayout root.
     */
    public ExitDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ComposeView composeView, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull ShimmerFrameLayout shimmerFrameLayout2) {
        this.$r8$classId = 3;
        this.rootView = constraintLayout;
        this.nativeContainer = composeView;
        this.discardBtn = frameLayout;
        this.exitBtn = frameLayout2;
        this.exitTitleTv = shimmerFrameLayout;
        this.mediumNativeLayout = shimmerFrameLayout2;
    }

    /**
     * Variant 0, the one whose fields line up with their names; mediumNativeLayout holds a
     * MediumNativeLayoutBinding rather than a view.
     */
    public ExitDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull MediumNativeLayoutBinding mediumNativeLayoutBinding, @NonNull ConstraintLayout constraintLayout2) {
        this.$r8$classId = 0;
        this.rootView = constraintLayout;
        this.discardBtn = textView;
        this.exitBtn = textView2;
        this.exitTitleTv = textView3;
        this.mediumNativeLayout = mediumNativeLayoutBinding;
        this.nativeContainer = constraintLayout2;
    }

    /**
     * Variant 2: exitTitleTv holds a Slider and mediumNativeLayout a RecyclerView.
     */
    public ExitDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull Slider slider, @NonNull TextView textView2, @NonNull RecyclerView recyclerView) {
        this.$r8$classId = 2;
        this.rootView = constraintLayout;
        this.nativeContainer = constraintLayout2;
        this.discardBtn = textView;
        this.exitTitleTv = slider;
        this.exitBtn = textView2;
        this.mediumNativeLayout = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only variant 1 has a NativeAdView root; every other id, including 4 through the default
        // branch, is returned via getRootConstraintLayout.
        switch (this.$r8$classId) {
            case 0:
                return getRootConstraintLayout();
            case 1:
                return (NativeAdView) this.rootView;
            case 2:
                return getRootConstraintLayout();
            case 3:
                return getRootConstraintLayout();
            default:
                return getRootConstraintLayout();
        }
    }

    /**
     * Casts the root without checking the id, so it may only be called on variants whose root is a
     * ConstraintLayout (ids 0, 2, 3 and 4); on variant 1 the cast throws ClassCastException.
     */
    @NonNull
    public ConstraintLayout getRootConstraintLayout() {
        switch (this.$r8$classId) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    @NonNull
    public static ExitDialogBinding bind(@NonNull View rootView) {
        // Each required ad child is looked up in order and the first one missing aborts with a
        // NullPointerException naming its resource, so a partly filled binding is never returned.
        ImageFilterView adAppIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView, R.id.ad_app_icon);
        if (adAppIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ad_app_icon)));
        }
        TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_body);
        if (adBody == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ad_body)));
        }
        AppCompatButton ctaButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action);
        if (ctaButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ad_call_to_action)));
        }
        TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_headline);
        if (adHeadline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ad_headline)));
        }
        TextView adLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_label);
        if (adLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ad_label)));
        }
        // rootView itself must be a NativeAdView or this cast throws ClassCastException after all
        // lookups have passed.
        return new ExitDialogBinding((NativeAdView) rootView, adAppIcon, adBody, ctaButton, adHeadline, adLabel);
    }

    @NonNull
    public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller must add getRoot() to a
        // window or container itself, and the root element's layout params have no parent to
        // resolve against.
        View rootView = inflater.inflate(R.layout.bottom_sheet_process_dialog, (ViewGroup) null, false);
        // id always holds the resource of the lookup being attempted, so the single throw at the
        // end names the view that was missing; e.g. if imageView and medium_native_layout exist
        // but native_container does not, id is R.id.native_container when control falls through.
        int id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView != null) {
            id = R.id.medium_native_layout;
            View mediumNativeLayout = ViewBindings.findChildViewById(rootView, R.id.medium_native_layout);
            if (mediumNativeLayout != null) {
                // Children of the nested ad layout are searched inside mediumNativeLayout, not
                // rootView, and a missing one throws at once with its own id instead of falling
                // through.
                int id2 = R.id.ad_container;
                FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(mediumNativeLayout, R.id.ad_container);
                if (adContainer == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(mediumNativeLayout.getResources().getResourceName(id2)));
                }
                ConstraintLayout adRoot = (ConstraintLayout) mediumNativeLayout;
                int id3 = R.id.shimmer_view_container;
                ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(mediumNativeLayout, R.id.shimmer_view_container);
                if (shimmerViewContainer == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(mediumNativeLayout.getResources().getResourceName(id3)));
                }
                // The nested root is passed in both the first and third positions, together with
                // the ad container and shimmer view found above and the constant 12.
                BackgroundRowItemBinding backgroundRowItemBinding = new BackgroundRowItemBinding(adRoot, adContainer, adRoot, shimmerViewContainer, 12);
                id = R.id.native_container;
                ConstraintLayout nativeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.native_container);
                if (nativeContainer != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                    if (progressBar != null) {
                        id = R.id.textView7;
                        TextView txt = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView7);
                        if (txt != null) {
                            return new ExitDialogBinding((ConstraintLayout) rootView, imageView, backgroundRowItemBinding, nativeContainer, progressBar, txt);
                        }
                    }
                }
            }
        }
        // Reached only when a rootView-level lookup returned null; failures inside the nested
        // layout have already thrown above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
