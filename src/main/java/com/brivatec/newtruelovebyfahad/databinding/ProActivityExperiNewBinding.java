/*
 * Holds references to the views of a screen with weekly, monthly and yearly containers, each with
 * heading and price text. It also holds a ViewPager2 slider, six dot images, two lines and a
 * nested banner binding, all under a ConstraintLayout root. The constructor stores each argument
 * as given, and getRoot returns the root. Whoever builds the binding must therefore supply the
 * views in the constructor's order and of the declared types.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.ads.databinding.BannerLayoutBinding;
import com.google.android.material.textview.MaterialTextView;

public final class ProActivityExperiNewBinding implements ViewBinding {
    public final ConstraintLayout adBannerContainer;
    public final ConstraintLayout bannerContainer;
    /**
     * Nested binding for the banner subtree, so the banner's children are reached through it
     * rather than through fields of this class.
     */
    public final BannerLayoutBinding bannerLayout;
    public final MaterialTextView cancelPro;
    public final TextView cancelTxt;
    public final ImageView checkOne;
    public final ImageView checkThree;
    public final ImageView checkTwo;
    public final AppCompatImageView closeBtn;
    public final ConstraintLayout continueBtn;
    public final ImageView crossBannerIv;
    /**
     * dot1 to dot6 are six separate ImageView fields, so code that steps through them by index
     * must map each index to its field itself.
     */
    public final ImageView dot1;
    public final ImageView dot2;
    public final ImageView dot3;
    public final ImageView dot4;
    public final ImageView dot5;
    public final ImageView dot6;
    public final View line1;
    public final View line2;
    /**
     * Each period (weekly, monthly, yearly) has a ConstraintLayout container plus heading and
     * price TextViews, and the three groups are named in parallel.
     */
    public final ConstraintLayout monthlyContainer;
    public final TextView monthlyPlanHeading;
    public final TextView monthlyPlanPrice;
    public final MaterialTextView privacyPolicy;
    public final ConstraintLayout rootView;
    public final ViewPager2 sliderPro;
    public final View statusBarView;
    public final MaterialTextView termOfUse;
    public final MaterialTextView text;
    public final TextView trialTxt;
    public final ConstraintLayout weeklyContainer;
    public final TextView weeklyPlanHeading;
    public final TextView weeklyPlanPrice;
    public final ConstraintLayout yearlyContainer;
    public final TextView yearlyPlanHeading;
    public final TextView yearlyPlanPrice;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Takes 35 views, the root first and then the rest in alphabetical field order. Many share a
     * type (ConstraintLayout, ImageView, TextView, MaterialTextView), so swapped positions still
     * compile but bind the wrong view.
     */
    public ProActivityExperiNewBinding(ConstraintLayout rootView, ConstraintLayout adBannerContainer, ConstraintLayout bannerContainer, BannerLayoutBinding bannerLayout, MaterialTextView cancelPro, TextView cancelTxt, ImageView checkOne, ImageView checkThree, ImageView checkTwo, AppCompatImageView closeBtn, ConstraintLayout continueBtn, ImageView crossBannerIv, ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4, ImageView dot5, ImageView dot6, View line1, View line2, ConstraintLayout monthlyContainer, TextView monthlyPlanHeading, TextView monthlyPlanPrice, MaterialTextView privacyPolicy, ViewPager2 sliderPro, View statusBarView, MaterialTextView termOfUse, MaterialTextView text, TextView trialTxt, ConstraintLayout weeklyContainer, TextView weeklyPlanHeading, TextView weeklyPlanPrice, ConstraintLayout yearlyContainer, TextView yearlyPlanHeading, TextView yearlyPlanPrice) {
        this.rootView = rootView;
        this.adBannerContainer = adBannerContainer;
        this.bannerContainer = bannerContainer;
        this.bannerLayout = bannerLayout;
        this.cancelPro = cancelPro;
        this.cancelTxt = cancelTxt;
        this.checkOne = checkOne;
        this.checkThree = checkThree;
        this.checkTwo = checkTwo;
        this.closeBtn = closeBtn;
        this.continueBtn = continueBtn;
        this.crossBannerIv = crossBannerIv;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dot5 = dot5;
        this.dot6 = dot6;
        this.line1 = line1;
        this.line2 = line2;
        this.monthlyContainer = monthlyContainer;
        this.monthlyPlanHeading = monthlyPlanHeading;
        this.monthlyPlanPrice = monthlyPlanPrice;
        this.privacyPolicy = privacyPolicy;
        this.sliderPro = sliderPro;
        this.statusBarView = statusBarView;
        this.termOfUse = termOfUse;
        this.text = text;
        this.trialTxt = trialTxt;
        this.weeklyContainer = weeklyContainer;
        this.weeklyPlanHeading = weeklyPlanHeading;
        this.weeklyPlanPrice = weeklyPlanPrice;
        this.yearlyContainer = yearlyContainer;
        this.yearlyPlanHeading = yearlyPlanHeading;
        this.yearlyPlanPrice = yearlyPlanPrice;
    }
}
