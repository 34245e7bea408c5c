/*
 * Inflates the parent_item layout and wraps it as a binding that holds a category label and a
 * Lottie thumbnail under a ConstraintLayout root. inflate checks the three required children one
 * after another, and the first one found missing decides which id the exception names.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class ParentItemBinding implements ViewBinding {
    public final TextView categoryName;
    public final ConstraintLayout rootView;
    public final LottieAnimationView thumbImg;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public ParentItemBinding(ConstraintLayout rootView, TextView categoryName, LottieAnimationView thumbImg) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.thumbImg = thumbImg;
    }

    /**
     * Takes no attach flag and never adds the view to parent, so the caller has to attach it.
     */
    public static ParentItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.parent_item, parent, false);
        // id tracks the child being checked, so the throw after the nested ifs names the first
        // absent view. For example, with category_name present and thumb_img absent, id holds
        // thumb_img when the exception is built.
        int id = R.id.category_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.category_name);
        if (textView != null) {
            id = R.id.thumb_img;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.thumb_img);
            if (lottieAnimationView != null) {
                id = R.id.thumb_img_card;
                // thumb_img_card must be present for the binding to be built, but only its
                // presence is checked; no field keeps it.
                if (((MaterialCardView) ViewBindings.findChildViewById(root, R.id.thumb_img_card)) != null) {
                    return new ParentItemBinding((ConstraintLayout) root, textView, lottieAnimationView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
