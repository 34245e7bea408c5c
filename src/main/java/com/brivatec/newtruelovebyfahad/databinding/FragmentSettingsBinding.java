/*
 * Groups the views of a settings screen whose root is a ScrollView, so code can reach each control
 * through a final field. The constructor stores every view passed to it without checks, so
 * whatever builds the binding must supply views of the declared types. getRoot hands back the
 * scroll view. The fields are final, so a binding always points at the one view tree it was made
 * from, and a re-inflated layout needs a new binding.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Root of the tree and the value getRoot returns, so this is the view that gets attached to a
     * parent.
     */
    public final ScrollView rootView;
    public final MaterialTextView adsTv;
    public final AppCompatImageView arrowIv;
    public final ImageView backBtn;
    public final ConstraintLayout cancelSubsContainer;
    public final LinearLayout continueLinear;
    /**
     * enhancedQualityBtn, goodQualityBtn and highQualityBtn are the only RadioButton fields, and
     * radioGroup is the only RadioGroup field.
     */
    public final RadioButton enhancedQualityBtn;
    public final TextView frameMeTxt;
    public final RadioButton goodQualityBtn;
    public final RadioButton highQualityBtn;
    public final ConstraintLayout imgQualitySection;
    public final ConstraintLayout languageContainer;
    public final MaterialTextView moreAppsTv;
    public final ImageView premiumIconHigh;
    public final ConstraintLayout privacyPolicyContainer;
    public final MaterialCardView proBtn;
    public final MaterialCardView proCard;
    public final RadioGroup radioGroup;
    public final ConstraintLayout rateUsContainer;
    public final RecyclerView recommendedAppsRv;
    public final ConstraintLayout shareContainer;
    public final ImageView tickCircle2;
    public final ImageView tickCircle3;
    public final ImageView tickCircleOne;
    public final ImageView topCard;
    public final TextView txt1;
    public final TextView txt2;
    public final TextView txt3;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Returned as View to meet the ViewBinding contract, although the stored root is a
        // ScrollView.
        return this.rootView;
    }

    /**
     * After the root, the views arrive in alphabetical field order. Many slots share a type
     * (ConstraintLayout, ImageView, TextView, MaterialCardView), so swapped arguments still
     * compile but bind the wrong view. Nothing is null-checked here.
     */
    public FragmentSettingsBinding(ScrollView rootView, MaterialTextView adsTv, AppCompatImageView arrowIv, ImageView backBtn, ConstraintLayout cancelSubsContainer, LinearLayout continueLinear, RadioButton enhancedQualityBtn, TextView frameMeTxt, RadioButton goodQualityBtn, RadioButton highQualityBtn, ConstraintLayout imgQualitySection, ConstraintLayout languageContainer, MaterialTextView moreAppsTv, ImageView premiumIconHigh, ConstraintLayout privacyPolicyContainer, MaterialCardView proBtn, MaterialCardView proCard, RadioGroup radioGroup, ConstraintLayout rateUsContainer, RecyclerView recommendedAppsRv, ConstraintLayout shareContainer, ImageView tickCircle2, ImageView tickCircle3, ImageView tickCircleOne, ImageView topCard, TextView txt1, TextView txt2, TextView txt3) {
        this.rootView = rootView;
        this.adsTv = adsTv;
        this.arrowIv = arrowIv;
        this.backBtn = backBtn;
        this.cancelSubsContainer = cancelSubsContainer;
        this.continueLinear = continueLinear;
        this.enhancedQualityBtn = enhancedQualityBtn;
        this.frameMeTxt = frameMeTxt;
        this.goodQualityBtn = goodQualityBtn;
        this.highQualityBtn = highQualityBtn;
        this.imgQualitySection = imgQualitySection;
        this.languageContainer = languageContainer;
        this.moreAppsTv = moreAppsTv;
        this.premiumIconHigh = premiumIconHigh;
        this.privacyPolicyContainer = privacyPolicyContainer;
        this.proBtn = proBtn;
        this.proCard = proCard;
        this.radioGroup = radioGroup;
        this.rateUsContainer = rateUsContainer;
        this.recommendedAppsRv = recommendedAppsRv;
        this.shareContainer = shareContainer;
        this.tickCircle2 = tickCircle2;
        this.tickCircle3 = tickCircle3;
        this.tickCircleOne = tickCircleOne;
        this.topCard = topCard;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.txt3 = txt3;
    }
}
