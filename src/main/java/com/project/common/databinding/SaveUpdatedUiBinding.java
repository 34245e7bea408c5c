/*
 * Holds references to twenty views of one screen, among them six ImageViews, seven
 * AppCompatTextViews, an ImageButton, a ViewPager2, a shimmer placeholder and a nested
 * MediumNativeLayoutBinding for an ad card. No lookup code exists here, so whoever calls the
 * constructor must already have found every view, and all of them are declared non-null. getRoot
 * returns the ConstraintLayout passed first.
 */
package com.project.common.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class SaveUpdatedUiBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView collageTextView;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView editPhotoTextView;
    @NonNull
    public final AppCompatTextView enhancerTextView;
    @NonNull
    public final ImageView fbBtn;
    @NonNull
    public final ImageButton homeButton;
    @NonNull
    public final ImageView instaBtn;
    @NonNull
    public final AppCompatTextView makeAnotherButton;
    /**
     * A whole nested binding rather than a view; its own getRoot gives the CardView inside this
     * layout.
     */
    @NonNull
    public final MediumNativeLayoutBinding mediumNativeLayout;
    @NonNull
    public final ImageView moreBtn;
    @NonNull
    public final ConstraintLayout nativeContainer;
    @NonNull
    public final AppCompatTextView overlayTextView;
    @NonNull
    public final AppCompatTextView removeAdsButton;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView savedImage;
    @NonNull
    public final ShimmerFrameLayout shimmerView;
    @NonNull
    public final AppCompatTextView templateTextView;
    @NonNull
    public final ImageView tiktokBtn;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ImageView waBtn;

    /**
     * Purely positional: seven AppCompatTextView and six ImageView parameters mean that swapping
     * two of the same type compiles but wires the wrong views. The order follows the fields'
     * alphabetical order with rootView moved to the front.
     */
    public SaveUpdatedUiBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull View view, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull ImageView imageView, @NonNull ImageButton imageButton, @NonNull ImageView imageView2, @NonNull AppCompatTextView appCompatTextView4, @NonNull MediumNativeLayoutBinding mediumNativeLayoutBinding, @NonNull ImageView imageView3, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull ImageView imageView4, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull AppCompatTextView appCompatTextView7, @NonNull ImageView imageView5, @NonNull ViewPager2 viewPager2, @NonNull ImageView imageView6) {
        this.rootView = constraintLayout;
        this.collageTextView = appCompatTextView;
        this.divider = view;
        this.editPhotoTextView = appCompatTextView2;
        this.enhancerTextView = appCompatTextView3;
        this.fbBtn = imageView;
        this.homeButton = imageButton;
        this.instaBtn = imageView2;
        this.makeAnotherButton = appCompatTextView4;
        this.mediumNativeLayout = mediumNativeLayoutBinding;
        this.moreBtn = imageView3;
        this.nativeContainer = constraintLayout2;
        this.overlayTextView = appCompatTextView5;
        this.removeAdsButton = appCompatTextView6;
        this.savedImage = imageView4;
        this.shimmerView = shimmerFrameLayout;
        this.templateTextView = appCompatTextView7;
        this.tiktokBtn = imageView5;
        this.viewPager = viewPager2;
        this.waBtn = imageView6;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object passed as the first constructor argument, without any lookup.
        return this.rootView;
    }
}
