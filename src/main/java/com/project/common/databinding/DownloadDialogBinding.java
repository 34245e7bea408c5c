/*
 * Holds one root view and four loosely typed view slots for several dialog and pop-up layouts,
 * with classId recording which constructor filled them. The overloaded constructors differ only by
 * parameter types and order, so the Java types of the arguments pick the constructor and, with it,
 * the classId; the two factories rely on this. getRoot dispatches on classId to getConstraintRoot,
 * getCardRoot or animView, so for some ids the returned root is not rootView.
 */
package com.project.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class DownloadDialogBinding implements ViewBinding {
    // Tells which of the shared layouts this binding was inflated from
    public final int classId;

    @NonNull
    public final ViewGroup rootView;

    public final View animView;

    /**
     * The field is typed Object because the classId 4 constructor stores an ExitDialogBinding
     * here, while the others store an ImageView.
     */
    public final Object thumbIv;

    public final View downloadingTv;

    public final View loadingView;

    /**
     * This is the only constructor that takes classId from its caller; the others hard-code 1, 2,
     * 4, 5, 6 or 7.
     */
    public DownloadDialogBinding(@NonNull ConstraintLayout rootView, ImageView animView, View downloadingTv,
            View loadingView, ImageView thumbIv, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.animView = animView;
        this.downloadingTv = downloadingTv;
        this.loadingView = loadingView;
        this.thumbIv = thumbIv;
    }

    @NonNull
    public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The bottom sheet is inflated with a null parent, and cross_img, heading_txt, pro and
        // watch_ad are then required in that order. The exception names the first one that is
        // missing.
        View root = inflater.inflate(R.layout.remove_water_mark_bottom_sheet, null, false);
        int id = R.id.cross_img;
        ImageView crossImg = (ImageView) ViewBindings.findChildViewById(root, R.id.cross_img);
        if (crossImg != null) {
            id = R.id.heading_txt;
            TextView headingTxt = (TextView) ViewBindings.findChildViewById(root, R.id.heading_txt);
            if (headingTxt != null) {
                id = R.id.pro;
                ImageView pro = (ImageView) ViewBindings.findChildViewById(root, R.id.pro);
                if (pro != null) {
                    id = R.id.watch_ad;
                    ImageView watchAd = (ImageView) ViewBindings.findChildViewById(root, R.id.watch_ad);
                    if (watchAd != null) {
                        // The argument types (ImageView, TextView, ImageView, ImageView) match
                        // only the classId 6 constructor. So crossImg lands in thumbIv, headingTxt
                        // in downloadingTv, pro in animView and watchAd in loadingView.
                        return new DownloadDialogBinding((ConstraintLayout) root, crossImg, headingTxt, pro, watchAd);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public static DownloadDialogBinding inflateValentinePopUp(@NonNull LayoutInflater inflater) {
        // valentine_pop_up is inflated, and apply_now, close_img, feature_pop_anim and frame_img
        // are then required in that order, with the same first-missing-ID message.
        View root = inflater.inflate(R.layout.valentine_pop_up, null, false);
        int id = R.id.apply_now;
        TextView applyNow = (TextView) ViewBindings.findChildViewById(root, R.id.apply_now);
        if (applyNow != null) {
            id = R.id.close_img;
            ImageView closeImg = (ImageView) ViewBindings.findChildViewById(root, R.id.close_img);
            if (closeImg != null) {
                id = R.id.feature_pop_anim;
                LottieAnimationView featurePopAnim = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.feature_pop_anim);
                if (featurePopAnim != null) {
                    id = R.id.frame_img;
                    ImageFilterView frameImg = (ImageFilterView) ViewBindings.findChildViewById(root, R.id.frame_img);
                    if (frameImg != null) {
                        // The argument types TextView, ImageView, LottieAnimationView and
                        // ImageFilterView select the classId 7 constructor. So applyNow goes to
                        // downloadingTv, closeImg to thumbIv, featurePopAnim to animView and
                        // frameImg to loadingView.
                        return new DownloadDialogBinding((ConstraintLayout) root, applyNow, closeImg, featurePopAnim, frameImg);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // classId 1 returns the CardView held in animView, and 5 returns the MaterialCardView in
        // animView, rather than the ConstraintLayout in rootView. classId 2 returns rootView as a
        // CardView. 0, 3, 4, 6, 7 and any other value return rootView as a ConstraintLayout.
        switch (classId) {
            case 0:
                return getConstraintRoot();
            case 1:
                return getCardRoot();
            case 2:
                return getCardRoot();
            case 3:
                return getConstraintRoot();
            case 4:
                return getConstraintRoot();
            case 5:
                return (MaterialCardView) animView;
            case 6:
                return getConstraintRoot();
            default:
                return getConstraintRoot();
        }
    }

    public DownloadDialogBinding(@NonNull CardView rootView, AppCompatImageView animView, ImageView thumbIv,
            ImageView downloadingTv, CardView loadingView) {
        // classId 2 is the only case whose rootView is a CardView, which getCardRoot's default
        // branch casts back.
        this.classId = 2;
        this.rootView = rootView;
        this.animView = animView;
        this.thumbIv = thumbIv;
        this.downloadingTv = downloadingTv;
        this.loadingView = loadingView;
    }

    public DownloadDialogBinding(@NonNull ConstraintLayout rootView, ImageView thumbIv, TextView downloadingTv,
            ImageView animView, ImageView loadingView) {
        this.classId = 6;
        this.rootView = rootView;
        this.thumbIv = thumbIv;
        this.downloadingTv = downloadingTv;
        this.animView = animView;
        this.loadingView = loadingView;
    }

    /**
     * Every branch casts rootView, so calling this for classId 2, whose root is a CardView, throws
     * ClassCastException.
     */
    public final ConstraintLayout getConstraintRoot() {
        switch (classId) {
            case 0:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            case 6:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    public DownloadDialogBinding(MaterialCardView animView, @NonNull ConstraintLayout rootView, AppCompatImageView downloadingTv,
            ImageView thumbIv, ImageView loadingView) {
        // With classId 5, getRoot returns the MaterialCardView stored in animView, not rootView.
        this.classId = 5;
        this.animView = animView;
        this.rootView = rootView;
        this.downloadingTv = downloadingTv;
        this.thumbIv = thumbIv;
        this.loadingView = loadingView;
    }

    /**
     * For classId 1 the card is animView. Every other id casts rootView, which holds a CardView
     * only for classId 2.
     */
    public final CardView getCardRoot() {
        switch (classId) {
            case 1:
                return (CardView) animView;
            default:
                return (CardView) rootView;
        }
    }

    public DownloadDialogBinding(CardView animView, MaterialTextView downloadingTv, @NonNull ConstraintLayout rootView,
            ProgressBar loadingView, AppCompatImageView thumbIv) {
        // classId 1 stores the ConstraintLayout in rootView, but getRoot hands out the CardView
        // stored in animView.
        this.classId = 1;
        this.animView = animView;
        this.downloadingTv = downloadingTv;
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.thumbIv = thumbIv;
    }

    public DownloadDialogBinding(@NonNull ConstraintLayout rootView, TextView downloadingTv, ImageView thumbIv,
            LottieAnimationView animView, ImageFilterView loadingView) {
        this.classId = 7;
        this.rootView = rootView;
        this.downloadingTv = downloadingTv;
        this.thumbIv = thumbIv;
        this.animView = animView;
        this.loadingView = loadingView;
    }

    public DownloadDialogBinding(@NonNull ConstraintLayout rootView, ComposeView animView, FrameLayout downloadingTv,
            ExitDialogBinding thumbIv, ShimmerFrameLayout loadingView) {
        // classId 4 nests an ExitDialogBinding in thumbIv and reaches getRoot through
        // getConstraintRoot.
        this.classId = 4;
        this.rootView = rootView;
        this.animView = animView;
        this.downloadingTv = downloadingTv;
        this.thumbIv = thumbIv;
        this.loadingView = loadingView;
    }
}
