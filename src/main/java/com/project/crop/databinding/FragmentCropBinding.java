/*
 * Holds the views of a crop screen for one of two layouts. The constructor chosen sets classId to
 * 0 or 1, and each stores the views it is given in the same fields. Several fields are typed as
 * plain View, because the two constructors pass different widget types for the same name. Code
 * that casts such a field should check classId first. getRoot hands back the ConstraintLayout root
 * for either layout.
 */
package com.project.crop.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.project.crop.ui.main.custom_views.imagecrop.view.ImageCropView;

public final class FragmentCropBinding implements ViewBinding {
    public final ImageView crossIcon;
    public final LottieAnimationView animationView;
    /**
     * Typed View because the first constructor stores an ImageCropView here and the second a
     * LinearLayout.
     */
    public final View cropView;
    public final ConstraintLayout rootView;
    public final ImageView fourRatioThree;
    public final TextView flipHorizon;
    /**
     * 0 when built by the first constructor, 1 when built by the second; this is the only record
     * of which layout the other fields came from.
     */
    public final int classId;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayoutFlip;
    public final TextView flipVertical;
    public final ImageView nineRatioSixteen;
    public final FrameLayout shimmerParentLayout;
    /**
     * Like the other ratio fields typed View, this holds an ImageView under classId 0 but a
     * FrameLayout under classId 1; threeRatioFour and twoRatioThree hold a TextView under classId
     * 1, and threeRatioTwo a ScrollView.
     */
    public final View sixteenRatioNine;
    public final View threeRatioFour;
    public final View threeRatioTwo;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView oneRatioOne;
    /**
     * An ImageView under classId 0 and a LinearLayout under classId 1.
     */
    public final View tickIcon;
    public final View twoRatioThree;
    /**
     * A HorizontalScrollView under classId 0 but a TextView under classId 1, so casting it to a
     * scroll view is only valid for the first layout.
     */
    public final View scrollView;
    /**
     * The one non-final field; only the first constructor assigns it, so after the second it stays
     * null.
     */
    public View view3;

    /**
     * Layout with classId 0, where cropView is the ImageCropView and the ratio options are all
     * ImageViews.
     */
    public FragmentCropBinding(ConstraintLayout rootView, LottieAnimationView animationView, ImageCropView cropView, ImageView crossIcon, TextView flipHorizon, TextView flipVertical, ImageView fourRatioThree, LinearLayout linearLayout, LinearLayout linearLayoutFlip, ImageView nineRatioSixteen, ImageView oneRatioOne, HorizontalScrollView scrollView, ShimmerFrameLayout shimmerLayout, FrameLayout shimmerParentLayout, ImageView sixteenRatioNine, ImageView threeRatioFour, ImageView threeRatioTwo, ImageView tickIcon, ImageView twoRatioThree, View view3) {
        this.classId = 0;
        this.rootView = rootView;
        this.animationView = animationView;
        this.cropView = cropView;
        this.crossIcon = crossIcon;
        this.flipHorizon = flipHorizon;
        this.flipVertical = flipVertical;
        this.fourRatioThree = fourRatioThree;
        this.linearLayout = linearLayout;
        this.linearLayoutFlip = linearLayoutFlip;
        this.nineRatioSixteen = nineRatioSixteen;
        this.oneRatioOne = oneRatioOne;
        this.scrollView = scrollView;
        this.shimmerLayout = shimmerLayout;
        this.shimmerParentLayout = shimmerParentLayout;
        this.sixteenRatioNine = sixteenRatioNine;
        this.threeRatioFour = threeRatioFour;
        this.threeRatioTwo = threeRatioTwo;
        this.tickIcon = tickIcon;
        this.twoRatioThree = twoRatioThree;
        this.view3 = view3;
    }

    /**
     * Layout with classId 1; it takes no view3 argument, and its parameter order differs from the
     * first constructor, so arguments must follow this signature rather than the field order.
     */
    public FragmentCropBinding(ConstraintLayout rootView, ImageView crossIcon, LinearLayout linearLayout, TextView flipHorizon, LottieAnimationView animationView, ImageView fourRatioThree, LinearLayout linearLayoutFlip, TextView flipVertical, ImageView nineRatioSixteen, LinearLayout cropView, FrameLayout shimmerParentLayout, FrameLayout sixteenRatioNine, TextView threeRatioFour, ScrollView threeRatioTwo, ShimmerFrameLayout shimmerLayout, ImageView oneRatioOne, LinearLayout tickIcon, TextView twoRatioThree, TextView scrollView) {
        this.classId = 1;
        this.rootView = rootView;
        this.crossIcon = crossIcon;
        this.linearLayout = linearLayout;
        this.flipHorizon = flipHorizon;
        this.animationView = animationView;
        this.fourRatioThree = fourRatioThree;
        this.linearLayoutFlip = linearLayoutFlip;
        this.flipVertical = flipVertical;
        this.nineRatioSixteen = nineRatioSixteen;
        this.cropView = cropView;
        this.shimmerParentLayout = shimmerParentLayout;
        this.sixteenRatioNine = sixteenRatioNine;
        this.threeRatioFour = threeRatioFour;
        this.threeRatioTwo = threeRatioTwo;
        this.shimmerLayout = shimmerLayout;
        this.oneRatioOne = oneRatioOne;
        this.tickIcon = tickIcon;
        this.twoRatioThree = twoRatioThree;
        this.scrollView = scrollView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
