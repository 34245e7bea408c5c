package com.project.blend_effect.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the save-dialog views for three quality rows (low, medium, high), each with a check icon,
 * resolution text and size text.
 */
public final class FragmentSaveBinding implements ViewBinding {
    /**
     * Kept for getRoot, which returns the same view whatever value this holds.
     */
    public final int classId;

    public final ConstraintLayout rootView;

    public final ImageView checkHigh;

    public final ImageView checkLow;

    public final ImageView checkMedium;

    public final ImageView crossImg;

    public final LinearLayout high;

    public final TextView highResolutionTxt;

    public final TextView highSizeTxt;

    public final LinearLayout low;

    public final TextView lowResolutionTxt;

    public final TextView lowSizeTxt;

    public final LinearLayout medium;

    public final TextView mediumResolutionTxt;

    public final TextView mediumSizeTxt;

    public final ImageView premiumIconHigh;

    public final ImageView premiumIconMedium;

    public final TextView saveAndContinue;

    /**
     * Every view is taken as given; nothing here checks for null, and the argument order must
     * match the field list exactly.
     */
    public FragmentSaveBinding(ConstraintLayout rootView, ImageView checkHigh, ImageView checkLow, ImageView checkMedium, ImageView crossImg, LinearLayout high, TextView highResolutionTxt, TextView highSizeTxt, LinearLayout low, TextView lowResolutionTxt, TextView lowSizeTxt, LinearLayout medium, TextView mediumResolutionTxt, TextView mediumSizeTxt, ImageView premiumIconHigh, ImageView premiumIconMedium, TextView saveAndContinue, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.checkHigh = checkHigh;
        this.checkLow = checkLow;
        this.checkMedium = checkMedium;
        this.crossImg = crossImg;
        this.high = high;
        this.highResolutionTxt = highResolutionTxt;
        this.highSizeTxt = highSizeTxt;
        this.low = low;
        this.lowResolutionTxt = lowResolutionTxt;
        this.lowSizeTxt = lowSizeTxt;
        this.medium = medium;
        this.mediumResolutionTxt = mediumResolutionTxt;
        this.mediumSizeTxt = mediumSizeTxt;
        this.premiumIconHigh = premiumIconHigh;
        this.premiumIconMedium = premiumIconMedium;
        this.saveAndContinue = saveAndContinue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Every classId falls through to the default branch, so the root layout is always
        // returned.
        switch (this.classId) {
            default:
                return this.rootView;
        }
    }
}
