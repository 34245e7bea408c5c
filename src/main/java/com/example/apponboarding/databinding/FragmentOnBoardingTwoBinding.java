/*
 * Binds the second on-boarding page's layout. inflate builds the view tree and optionally attaches
 * it to the parent, then hands the root to bind. bind finds each required child by id, wraps the
 * two included layouts in their own child bindings, and returns one object holding them all. If
 * any child is absent, bind throws NullPointerException naming the first missing id, so a layout
 * edit that drops or renames one of these ids fails when the page is bound rather than later, when
 * the field is used.
 */
package com.example.apponboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.ads.databinding.BannerLayoutBinding;
import com.project.common.databinding.MediumNativeLayoutBinding;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * Binding of fragment_on_boarding_two: the page's animation, its Next button, and the native ad
 * slot with the banner that replaces it when the native ad fails.
 */
public final class FragmentOnBoardingTwoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up by ad_banner_container; required, like every field here, or bind throws.
     */
    @NonNull
    public final ConstraintLayout adBannerContainer;

    @NonNull
    public final ConstraintLayout bannerContainer;

    // A child binding for the included banner layout, not a view.
    @NonNull
    public final BannerLayoutBinding bannerLayout;

    @NonNull
    public final TextView btnNextOnboarding;

    @NonNull
    public final ImageView crossBannerIv;

    /**
     * Built by MediumNativeLayoutBinding.bindVariant1 from the included native layout view.
     */
    @NonNull
    public final MediumNativeLayoutBinding mediumNativeLayout;

    @NonNull
    public final ConstraintLayout nativeContainer;

    /**
     * A LottieAnimationView, so the page's picture is an animation rather than a plain image.
     */
    @NonNull
    public final LottieAnimationView onBoardImage;

    /**
     * Stores the given views as they are, without checking them; bind is the path that makes sure
     * each one is non-null.
     */
    public FragmentOnBoardingTwoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adBannerContainer, @NonNull ConstraintLayout bannerContainer, @NonNull BannerLayoutBinding bannerLayout, @NonNull TextView btnNextOnboarding, @NonNull ImageView crossBannerIv, @NonNull MediumNativeLayoutBinding mediumNativeLayout, @NonNull ConstraintLayout nativeContainer, @NonNull LottieAnimationView onBoardImage) {
        this.rootView = rootView;
        this.adBannerContainer = adBannerContainer;
        this.bannerContainer = bannerContainer;
        this.bannerLayout = bannerLayout;
        this.btnNextOnboarding = btnNextOnboarding;
        this.crossBannerIv = crossBannerIv;
        this.mediumNativeLayout = mediumNativeLayout;
        this.nativeContainer = nativeContainer;
        this.onBoardImage = onBoardImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentOnBoardingTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that it can supply layout params for the root, but
        // attachToParent is false so the add is done by hand below; when attachToParent is true,
        // parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_on_boarding_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child throws with the root already
        // added to parent.
        return bind(root);
    }

    /**
     * Looks up every child in turn; id always holds the one being looked up, so the exception names
     * the first missing view.
     */
    @NonNull
    public static FragmentOnBoardingTwoBinding bind(@NonNull View rootView) {
        int id = R.id.ad_banner_container;
        ConstraintLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
        if (adBannerContainer != null) {
            id = R.id.banner_container;
            ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer != null) {
                id = R.id.banner_layout;
                View bannerLayout = ViewBindings.findChildViewById(rootView, id);
                if (bannerLayout != null) {
                    // The include is found as a plain View and handed to BannerLayoutBinding.bind,
                    // which binds its own children there, before any later id here is checked.
                    BannerLayoutBinding bannerLayoutBinding = BannerLayoutBinding.bind(bannerLayout);
                    id = R.id.btn_next_onboarding;
                    TextView btnNextOnboarding = ViewBindings.findChildViewById(rootView, id);
                    if (btnNextOnboarding != null) {
                        id = R.id.cross_banner_iv;
                        ImageView crossBannerIv = ViewBindings.findChildViewById(rootView, id);
                        if (crossBannerIv != null) {
                            id = R.id.medium_native_layout;
                            View mediumNativeLayout = ViewBindings.findChildViewById(rootView, id);
                            if (mediumNativeLayout != null) {
                                // The native ad include is bound through bindVariant1 at this
                                // point, in the middle of the lookups.
                                MediumNativeLayoutBinding mediumNativeLayoutBinding = MediumNativeLayoutBinding.bindVariant1(mediumNativeLayout);
                                id = R.id.native_container;
                                ConstraintLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
                                if (nativeContainer != null) {
                                    id = R.id.on_board_image;
                                    LottieAnimationView onBoardImage = ViewBindings.findChildViewById(rootView, id);
                                    if (onBoardImage != null) {
                                        // rootView is cast to ConstraintLayout, so the layout's
                                        // root must be one; the two child bindings are passed in
                                        // place of the raw include views.
                                        return new FragmentOnBoardingTwoBinding((ConstraintLayout) rootView, adBannerContainer, bannerContainer, bannerLayoutBinding, btnNextOnboarding, crossBannerIv, mediumNativeLayoutBinding, nativeContainer, onBoardImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, a missing cross_banner_iv leaves id
        // at R.id.cross_banner_iv, and the message names that view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
