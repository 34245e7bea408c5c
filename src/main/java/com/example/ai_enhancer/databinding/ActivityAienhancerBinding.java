package com.example.ai_enhancer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * One binding type for the three editor hosts that share a layout shape: the AI enhancer
 * (activity_aienhancer, id 1), the frame placer (2) and the photo editor (3). The root
 * ConstraintLayout fills both the root slot and the following view slot; that slot is the
 * enhancer's act_enhance_root_v and the photo editor's root (root_2 here, beside getRoot).
 */
public final class ActivityAienhancerBinding implements ViewBinding {
    public final int $r8$classId;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout actEnhanceRootV;
    @NonNull
    public final ConstraintLayout root_2;
    @NonNull
    public final ConstraintLayout adBannerContainer;
    @NonNull
    public final ConstraintLayout bannerContainer;
    @NonNull
    public final BannerLayoutBinding bannerLayout;
    @NonNull
    public final ImageView crossBannerIv;
    @NonNull
    public final FrameLayout flAdsNative;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final FrameLayout parentLayout;
    @NonNull
    public final ShimmerFrameLayout shimmerContainerNative;

    public ActivityAienhancerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actEnhanceRootV,
            @NonNull ConstraintLayout adBannerContainer, @NonNull ConstraintLayout bannerContainer,
            @NonNull BannerLayoutBinding bannerLayout, @NonNull ImageView crossBannerIv,
            @NonNull FrameLayout flAdsNative, @NonNull FragmentContainerView navHostFragment,
            @NonNull FrameLayout parentLayout, @NonNull ShimmerFrameLayout shimmerContainerNative, int classId) {
        this.$r8$classId = classId;
        this.rootView = rootView;
        this.actEnhanceRootV = actEnhanceRootV;
        this.root_2 = actEnhanceRootV;
        this.adBannerContainer = adBannerContainer;
        this.bannerContainer = bannerContainer;
        this.bannerLayout = bannerLayout;
        this.crossBannerIv = crossBannerIv;
        this.flAdsNative = flAdsNative;
        this.navHostFragment = navHostFragment;
        this.parentLayout = parentLayout;
        this.shimmerContainerNative = shimmerContainerNative;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates activity_aienhancer (variant 1). */
    @NonNull
    public static ActivityAienhancerBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_aienhancer, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        return new ActivityAienhancerBinding(root, root,
                require(view, R.id.ad_banner_container),
                require(view, R.id.banner_container),
                BannerLayoutBinding.bind(require(view, R.id.banner_layout)),
                require(view, R.id.cross_banner_iv),
                require(view, R.id.flAdsNative),
                require(view, R.id.nav_host_fragment),
                require(view, R.id.parent_layout),
                require(view, R.id.shimmer_container_native), 1);
    }

    private static <T extends View> T require(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return child;
    }
}
