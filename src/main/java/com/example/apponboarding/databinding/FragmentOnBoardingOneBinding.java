/*
 * View binding for the first onboarding page, holding its banner and native ad containers, their
 * included bindings, and a Lottie animation view. The single constructor sets every field once,
 * and getRoot returns the stored root.
 */
package com.example.apponboarding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.example.ads.databinding.BannerLayoutBinding;
import com.project.common.databinding.MediumNativeLayoutBinding;

public final class FragmentOnBoardingOneBinding implements ViewBinding {

    /**
     * Supplied by the caller, unlike ActivityLanguageBinding, where each constructor fixes its own
     * value; getRoot does not depend on it.
     */
    public final int classId;

    public final ConstraintLayout adBannerContainer;

    public final ConstraintLayout bannerContainer;

    public final BannerLayoutBinding bannerLayout;

    public final ImageView crossBannerIv;

    public final MediumNativeLayoutBinding mediumNativeLayout;

    public final ConstraintLayout nativeContainer;

    public final LottieAnimationView onBoardImage;

    public final ConstraintLayout rootView;

    // The text view is accepted but not kept.
    public FragmentOnBoardingOneBinding(ConstraintLayout rootView, ConstraintLayout adBannerContainer, ConstraintLayout bannerContainer, BannerLayoutBinding bannerLayout, TextView textView, ImageView crossBannerIv, MediumNativeLayoutBinding mediumNativeLayout, ConstraintLayout nativeContainer, LottieAnimationView onBoardImage, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.adBannerContainer = adBannerContainer;
        this.bannerContainer = bannerContainer;
        this.bannerLayout = bannerLayout;
        this.crossBannerIv = crossBannerIv;
        this.mediumNativeLayout = mediumNativeLayout;
        this.nativeContainer = nativeContainer;
        this.onBoardImage = onBoardImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Always the ConstraintLayout passed to the constructor, whatever classId holds.
        return this.rootView;
    }
}
