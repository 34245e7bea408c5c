/*
 * Binds a card item inflated from my_work_staggered_screen_row_item, holding a content image and a
 * purchase tag image under a MaterialCardView root. The three-argument inflate delegates to the
 * two-argument one. That method checks both children in turn and builds the binding with classId
 * 1, and getRoot returns the card for every classId.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class SearchFrameItemBinding implements ViewBinding {
    // Tells which of the layouts sharing this class the binding was built from.
    public final int classId;
    public final MaterialCardView rootView;
    public final AppCompatImageView contentIv;
    public final AppCompatImageView purchaseTagIv;

    /**
     * Reuses the two-argument inflate, so the same presence checks apply. The card is added to
     * parent only when asked, so parent must be non-null in that case.
     */
    public static SearchFrameItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        SearchFrameItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    public static SearchFrameItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.my_work_staggered_screen_row_item, parent, false);
        // id follows the check in progress so the exception names the first missing child. For
        // example, it names purchase_tag_iv when content_iv exists but the tag does not.
        int id = R.id.content_iv;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.content_iv);
        if (appCompatImageView != null) {
            id = R.id.purchase_tag_iv;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.purchase_tag_iv);
            if (appCompatImageView2 != null) {
                // The literal 1 becomes classId, and root must be a MaterialCardView or the cast
                // throws.
                return new SearchFrameItemBinding((MaterialCardView) root, appCompatImageView, appCompatImageView2, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * classId is whatever the caller passes, and inflate passes 1; getRoot returns rootView for
     * any value.
     */
    public SearchFrameItemBinding(MaterialCardView rootView, AppCompatImageView contentIv, AppCompatImageView purchaseTagIv, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.contentIv = contentIv;
        this.purchaseTagIv = purchaseTagIv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.classId) {
            default:
                return this.rootView;
        }
    }
}
