/*
 * View binding for the language screen, with three constructors that fill the same fields from
 * three different view trees and record which one in classId. inflate inflates the
 * activity_language layout, looks up each required child by ID in a fixed order, and builds the
 * binding with the first constructor. Instances from inflate therefore always have classId 0.
 * getRoot switches on classId to return the root.
 */
package com.example.apponboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.project.common.databinding.MediumNativeLayoutBinding;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class ActivityLanguageBinding implements ViewBinding {

    // Which layout this binding holds; 2 means the root is a MotionLayout.
    public final int classId;

    /**
     * Fields are typed View or Object because each constructor stores a different kind of view in
     * them; check classId before casting one.
     */
    public final View adBannerContainer;

    public final View bannerContainer;

    /**
     * A BannerLayoutBinding under classId 0, a MotionLayout under 1 and 2.
     */
    public final Object bannerLayout;

    public final ImageView checkIcon;

    public final ImageView crossBannerIv;

    public final View main;

    /**
     * A MediumNativeLayoutBinding under classId 0, a TextView under 1, an AppCompatImageView under
     * 2.
     */
    public final Object mediumNativeLayout;

    public final View nativeContainer;

    /**
     * Typed ConstraintLayout, yet the classId 2 constructor stores a MotionLayout here; that works
     * because MotionLayout extends ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * A RecyclerView under classId 0, a ShimmerFrameLayout under 1, a LottieAnimationView under 2.
     */
    public final View rvLanguages;

    public final View topView;

    /**
     * Used by inflate, which passes the same layout root as both rootView and main.
     */
    public ActivityLanguageBinding(ConstraintLayout rootView, ConstraintLayout adBannerContainer, ConstraintLayout bannerContainer, BannerLayoutBinding bannerLayout, ImageView checkIcon, ImageView crossBannerIv, ConstraintLayout main, MediumNativeLayoutBinding mediumNativeLayout, ConstraintLayout nativeContainer, RecyclerView rvLanguages, View topView) {
        this.classId = 0;
        this.rootView = rootView;
        this.adBannerContainer = adBannerContainer;
        this.bannerContainer = bannerContainer;
        this.bannerLayout = bannerLayout;
        this.checkIcon = checkIcon;
        this.crossBannerIv = crossBannerIv;
        this.main = main;
        this.mediumNativeLayout = mediumNativeLayout;
        this.nativeContainer = nativeContainer;
        this.rvLanguages = rvLanguages;
        this.topView = topView;
    }

    /**
     * Argument names follow the field each one fills, not the view's role; for example, the
     * Guideline goes into nativeContainer.
     */
    public ActivityLanguageBinding(ConstraintLayout rootView, ImageView checkIcon, TextView adBannerContainer, ImageView crossBannerIv, FrameLayout bannerContainer, FrameLayout main, Guideline nativeContainer, MotionLayout bannerLayout, TextView mediumNativeLayout, ShimmerFrameLayout rvLanguages, View topView) {
        this.classId = 1;
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.adBannerContainer = adBannerContainer;
        this.crossBannerIv = crossBannerIv;
        this.bannerContainer = bannerContainer;
        this.main = main;
        this.nativeContainer = nativeContainer;
        this.bannerLayout = bannerLayout;
        this.mediumNativeLayout = mediumNativeLayout;
        this.rvLanguages = rvLanguages;
        this.topView = topView;
    }

    /**
     * Sets classId 2, which sends getRoot to its default branch.
     */
    public ActivityLanguageBinding(MotionLayout rootView, ImageView checkIcon, TextView adBannerContainer, LottieAnimationView bannerContainer, ImageView crossBannerIv, TextView main, View topView, ImageView nativeContainer, MotionLayout bannerLayout, AppCompatImageView mediumNativeLayout, LottieAnimationView rvLanguages) {
        this.classId = 2;
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.adBannerContainer = adBannerContainer;
        this.bannerContainer = bannerContainer;
        this.crossBannerIv = crossBannerIv;
        this.main = main;
        this.topView = topView;
        this.nativeContainer = nativeContainer;
        this.bannerLayout = bannerLayout;
        this.mediumNativeLayout = mediumNativeLayout;
        this.rvLanguages = rvLanguages;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.classId) {
            case 0:
            case 1:
                return this.rootView;
            default:
                // The cast does not change what is returned; it is the same rootView object as in
                // the other cases.
                return (MotionLayout) this.rootView;
        }
    }

    public static ActivityLanguageBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the layout root comes back unattached, and
        // its XML layout params are not applied until a caller adds it to a parent.
        View inflate = layoutInflater.inflate(R.layout.activity_language, null, false);
        // i holds the ID of the view being looked up at each step, so when a check fails the error
        // below names that exact view.
        int i = R.id.ad_banner_container;
        ConstraintLayout adBannerContainer = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.ad_banner_container);
        if (adBannerContainer != null) {
            i = R.id.banner_container;
            ConstraintLayout bannerContainer = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.banner_container);
            if (bannerContainer != null) {
                i = R.id.banner_layout;
                View bannerLayoutView = ViewBindings.findChildViewById(inflate, R.id.banner_layout);
                if (bannerLayoutView != null) {
                    // The included banner layout gets its own binding over the subtree that was
                    // found.
                    BannerLayoutBinding bannerLayout = BannerLayoutBinding.bind(bannerLayoutView);
                    i = R.id.checkIcon;
                    ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.checkIcon);
                    if (checkIcon != null) {
                        i = R.id.cross_banner_iv;
                        ImageView crossBannerIv = (ImageView) ViewBindings.findChildViewById(inflate, R.id.cross_banner_iv);
                        if (crossBannerIv != null) {
                            // The layout root itself serves as the main container; this cast
                            // requires the XML root to be a ConstraintLayout.
                            ConstraintLayout main = (ConstraintLayout) inflate;
                            i = R.id.medium_native_layout;
                            View mediumNativeLayoutView = ViewBindings.findChildViewById(inflate, R.id.medium_native_layout);
                            if (mediumNativeLayoutView != null) {
                                MediumNativeLayoutBinding mediumNativeLayout = MediumNativeLayoutBinding.bindVariant2(mediumNativeLayoutView);
                                i = R.id.native_container;
                                ConstraintLayout nativeContainer = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.native_container);
                                if (nativeContainer != null) {
                                    i = R.id.rvLanguages;
                                    RecyclerView rvLanguages = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvLanguages);
                                    if (rvLanguages != null) {
                                        i = R.id.topView;
                                        View topView = ViewBindings.findChildViewById(inflate, R.id.topView);
                                        if (topView != null) {
                                            return new ActivityLanguageBinding(main, adBannerContainer, bannerContainer, bannerLayout, checkIcon, crossBannerIv, main, mediumNativeLayout, nativeContainer, rvLanguages, topView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if rvLanguages is absent, i equals R.id.rvLanguages and the message ends with
        // its full resource name, in the form package:id/rvLanguages.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
