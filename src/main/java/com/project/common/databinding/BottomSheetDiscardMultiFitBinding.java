/*
 * Binds the views of two discard bottom-sheet layouts into one holder. Each static factory
 * inflates its layout with no parent, looks up the required children one at a time, and returns a
 * binding tagged with classId 0 or 1. Both factories check the same IDs in the same order. If any
 * ID is missing, they throw a NullPointerException naming the first one. The nested native-ad view
 * is wrapped through MediumNativeLayoutBinding.bindVariant3, and getRoot returns the same
 * ConstraintLayout whichever layout was used.
 */
package com.project.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class BottomSheetDiscardMultiFitBinding implements ViewBinding {
    // Tells which of the shared layouts this binding was inflated from
    public final int classId;

    /**
     * This is the root of the inflated layout. Both factories cast it to ConstraintLayout, so a
     * layout with a different root type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView crossImg;

    @NonNull
    public final TextView discardTxt;

    @NonNull
    public final TextView draftTxt;

    /**
     * This wraps the included native-ad view. It is built only after that view was found, so it is
     * never made from null.
     */
    @NonNull
    public final MediumNativeLayoutBinding mediumNativeLayout;

    @NonNull
    public final ConstraintLayout nativeContainer;

    @NonNull
    public static BottomSheetDiscardMultiFitBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so the root gets no
        // layout params from a container until the caller adds it somewhere.
        View root = inflater.inflate(R.layout.bottom_sheet_discard_multi_fit, null, false);
        // id is set to each view's ID just before that view is looked up, so a null lookup leaves
        // the throw below naming exactly that view. For example, if draft_txt is absent, id holds
        // R.id.draft_txt when control falls out of the nesting.
        int id = R.id.cross_img;
        ImageView crossImg = (ImageView) ViewBindings.findChildViewById(root, R.id.cross_img);
        if (crossImg != null) {
            id = R.id.discard_txt;
            TextView discardTxt = (TextView) ViewBindings.findChildViewById(root, R.id.discard_txt);
            if (discardTxt != null) {
                id = R.id.draft_txt;
                TextView draftTxt = (TextView) ViewBindings.findChildViewById(root, R.id.draft_txt);
                if (draftTxt != null) {
                    id = R.id.medium_native_layout;
                    View mediumNativeLayout = ViewBindings.findChildViewById(root, R.id.medium_native_layout);
                    if (mediumNativeLayout != null) {
                        // The native-ad binding is created before native_container is checked, so
                        // a missing container still throws after this wrapper was built.
                        MediumNativeLayoutBinding nativeLayoutBinding = MediumNativeLayoutBinding.bindVariant3(mediumNativeLayout);
                        id = R.id.native_container;
                        ConstraintLayout nativeContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.native_container);
                        if (nativeContainer != null) {
                            id = R.id.textView11;
                            TextView textView11 = (TextView) ViewBindings.findChildViewById(root, R.id.textView11);
                            if (textView11 != null) {
                                id = R.id.textView8;
                                TextView textView8 = (TextView) ViewBindings.findChildViewById(root, R.id.textView8);
                                if (textView8 != null) {
                                    // classId 0 marks the multi-fit layout, though getRoot returns
                                    // rootView for any value.
                                    return new BottomSheetDiscardMultiFitBinding((ConstraintLayout) root, crossImg, discardTxt, draftTxt, nativeLayoutBinding, nativeContainer, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. getResourceName turns the numeric ID into its
        // package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * This runs the same lookup chain as inflate, but over bottom_sheet_discard_photo_editor. That
     * layout must therefore declare the same seven IDs, and the result carries classId 1.
     */
    @NonNull
    public static BottomSheetDiscardMultiFitBinding inflatePhotoEditor(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.bottom_sheet_discard_photo_editor, null, false);
        int id = R.id.cross_img;
        ImageView crossImg = (ImageView) ViewBindings.findChildViewById(root, R.id.cross_img);
        if (crossImg != null) {
            id = R.id.discard_txt;
            TextView discardTxt = (TextView) ViewBindings.findChildViewById(root, R.id.discard_txt);
            if (discardTxt != null) {
                id = R.id.draft_txt;
                TextView draftTxt = (TextView) ViewBindings.findChildViewById(root, R.id.draft_txt);
                if (draftTxt != null) {
                    id = R.id.medium_native_layout;
                    View mediumNativeLayout = ViewBindings.findChildViewById(root, R.id.medium_native_layout);
                    if (mediumNativeLayout != null) {
                        MediumNativeLayoutBinding nativeLayoutBinding = MediumNativeLayoutBinding.bindVariant3(mediumNativeLayout);
                        id = R.id.native_container;
                        ConstraintLayout nativeContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.native_container);
                        if (nativeContainer != null) {
                            id = R.id.textView11;
                            TextView textView11 = (TextView) ViewBindings.findChildViewById(root, R.id.textView11);
                            if (textView11 != null) {
                                id = R.id.textView8;
                                TextView textView8 = (TextView) ViewBindings.findChildViewById(root, R.id.textView8);
                                if (textView8 != null) {
                                    // classId 1 is the only difference from the multi-fit result;
                                    // every stored view comes from the photo-editor layout.
                                    return new BottomSheetDiscardMultiFitBinding((ConstraintLayout) root, crossImg, discardTxt, draftTxt, nativeLayoutBinding, nativeContainer, 1);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public BottomSheetDiscardMultiFitBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView crossImg, @NonNull TextView discardTxt,
            @NonNull TextView draftTxt, @NonNull MediumNativeLayoutBinding mediumNativeLayout,
            @NonNull ConstraintLayout nativeContainer, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.crossImg = crossImg;
        this.discardTxt = discardTxt;
        this.draftTxt = draftTxt;
        this.mediumNativeLayout = mediumNativeLayout;
        this.nativeContainer = nativeContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // There is only a default branch, so the result is rootView for classId 0, 1 or any other
        // value.
        switch (classId) {
            default:
                return rootView;
        }
    }
}
