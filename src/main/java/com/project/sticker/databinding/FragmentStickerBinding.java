/*
 * Holds view references for one inflated screen and hands back its root through getRoot. Four
 * constructors fill the same ten final fields, each from a different set of view and
 * nested-binding types. Because the stored types differ per constructor, several fields are
 * declared as View, ViewGroup or Object. Code that reads a field must check $r8$classId before
 * casting it.
 */
package com.project.sticker.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.project.common.databinding.ExitDialogBinding;
import com.project.common.databinding.MediumNativeLayoutBinding;

// One binding class serves several layouts; $r8$classId tells which constructor filled it.
public final class FragmentStickerBinding implements ViewBinding {

    /**
     * Set to 3, 0, 1 or 2 by the four constructors in their order here, and never changed
     * afterwards.
     */
    public final int $r8$classId;

    public final ConstraintLayout rootView;

    public final View crossImg;

    public final View proClickLayout;

    public final ConstraintLayout proLayout;

    public final View rewardTxt;

    /**
     * Declared Object because it holds a ShimmerFrameLayout for ids 0 and 1, an ImageView for id
     * 3, and a MediumNativeLayoutBinding for id 2, which is a binding and not a View.
     */
    public final Object shimmerView;

    /**
     * Declared ViewGroup because it holds a ConstraintLayout for ids 0, 1 and 2 and a ComposeView
     * for id 3.
     */
    public final ViewGroup stickerRootV;

    /**
     * Holds a TabLayout for id 0, an ExitDialogBinding for id 1, a Toolbar for id 2 and a
     * RecyclerView for id 3.
     */
    public final Object tabLayout;

    /**
     * Holds an ImageView for ids 0 and 3, a BannerLayoutBinding for id 1 and a ConstraintLayout
     * for id 2.
     */
    public final Object tickImg;

    /**
     * Holds a ViewPager2, FrameLayout, MaterialButton or ComposeView for ids 0, 1, 2 and 3 in
     * turn.
     */
    public final View viewPager;

    /**
     * The id 3 variant stores Compose hosts in stickerRootV, proClickLayout and viewPager. Its
     * parameter order differs from the field order, so callers must match arguments by name and
     * type.
     */
    public FragmentStickerBinding(ConstraintLayout rootView, ConstraintLayout proLayout, ImageView crossImg, ImageView tickImg, ComposeView stickerRootV, TextView rewardTxt, ComposeView proClickLayout, ImageView shimmerView, RecyclerView tabLayout, ComposeView viewPager) {
        this.$r8$classId = 3;
        this.rootView = rootView;
        this.proLayout = proLayout;
        this.crossImg = crossImg;
        this.tickImg = tickImg;
        this.stickerRootV = stickerRootV;
        this.rewardTxt = rewardTxt;
        this.proClickLayout = proClickLayout;
        this.shimmerView = shimmerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The id 0 variant is the only one whose field types match the field names: a TabLayout, a
     * ViewPager2, shimmer and tick image.
     */
    public FragmentStickerBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, ConstraintLayout constraintLayout2, TextView textView, ShimmerFrameLayout shimmerFrameLayout, ConstraintLayout constraintLayout3, TabLayout tabLayout, ImageView imageView2, ViewPager2 viewPager2) {
        this.$r8$classId = 0;
        this.rootView = constraintLayout;
        this.crossImg = imageView;
        this.proClickLayout = linearLayout;
        this.proLayout = constraintLayout2;
        this.rewardTxt = textView;
        this.shimmerView = shimmerFrameLayout;
        this.stickerRootV = constraintLayout3;
        this.tabLayout = tabLayout;
        this.tickImg = imageView2;
        this.viewPager = viewPager2;
    }

    /**
     * The id 1 variant keeps nested BannerLayoutBinding and ExitDialogBinding objects in tickImg
     * and tabLayout rather than views.
     */
    public FragmentStickerBinding(ConstraintLayout rootView, ConstraintLayout proLayout, ConstraintLayout stickerRootV, BannerLayoutBinding tickImg, ImageView crossImg, FrameLayout proClickLayout, FrameLayout rewardTxt, ExitDialogBinding tabLayout, FrameLayout viewPager, ShimmerFrameLayout shimmerView) {
        this.$r8$classId = 1;
        this.rootView = rootView;
        this.proLayout = proLayout;
        this.stickerRootV = stickerRootV;
        this.tickImg = tickImg;
        this.crossImg = crossImg;
        this.proClickLayout = proClickLayout;
        this.rewardTxt = rewardTxt;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.shimmerView = shimmerView;
    }

    /**
     * The id 2 variant keeps a MediumNativeLayoutBinding in shimmerView and a Toolbar in
     * tabLayout.
     */
    public FragmentStickerBinding(ConstraintLayout rootView, RecyclerView crossImg, ConstraintLayout proLayout, ConstraintLayout stickerRootV, ConstraintLayout tickImg, AppCompatImageView proClickLayout, MaterialTextView rewardTxt, MediumNativeLayoutBinding shimmerView, Toolbar tabLayout, MaterialButton viewPager) {
        this.$r8$classId = 2;
        this.rootView = rootView;
        this.crossImg = crossImg;
        this.proLayout = proLayout;
        this.stickerRootV = stickerRootV;
        this.tickImg = tickImg;
        this.proClickLayout = proClickLayout;
        this.rewardTxt = rewardTxt;
        this.shimmerView = shimmerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns rootView, which every constructor sets from a ConstraintLayout, so the root type is
     * the same whatever $r8$classId is.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
