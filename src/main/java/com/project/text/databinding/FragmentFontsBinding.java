/*
 * One binding class serves three layouts, told apart by classId: inflate builds the fonts page
 * around its list (0), inflateComposeView builds fragment_question_one around a ComposeView (2),
 * and inflateTagsRow builds a single MaterialTextView tag row (3). recyclerView holds the list,
 * the ComposeView or that same text view, depending on the case. getRoot casts rootView according
 * to classId, and getRootConstraintLayout casts to ConstraintLayout for every classId.
 */
package com.project.text.databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class FragmentFontsBinding implements ViewBinding {
    public final int classId;
    public final View rootView;
    public final View recyclerView;


    public FragmentFontsBinding(View rootView, View recyclerView, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Never attaches to parent, and expects the layout's root to be a ConstraintLayout.
     */
    public static FragmentFontsBinding inflateComposeView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_question_one, parent, false);
        ComposeView compose_view = (ComposeView) ViewBindings.findChildViewById(root, R.id.compose_view);
        if (compose_view == null) {
            String missingId = root.getResources().getResourceName(R.id.compose_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else return new FragmentFontsBinding((ConstraintLayout)root, compose_view, 2);

    }

    /**
     * The layout's root is itself the text view, so it is stored both as the root and as the child
     * view.
     */
    public static FragmentFontsBinding inflateTagsRow(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.tags_row_item, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        MaterialTextView textView = (MaterialTextView) view;
        return new FragmentFontsBinding(textView, textView, 3);
    }

    @Override
    public final View getRoot() {
        // Each branch casts rootView to the root type of its layout; a root of another type throws
        // ClassCastException.
        return switch (this.classId) {
            case 0 -> getRootConstraintLayout();
            case 1 -> (View)((FrameLayout)this.rootView);
            case 2 -> getRootConstraintLayout();
            case 3 -> (View)((MaterialTextView) this.rootView);
            case 4 -> (View)((TextView) this.rootView);
            default -> getRootConstraintLayout();
        };
    }

    /**
     * Suits classId 0 and 2, whose roots are ConstraintLayouts; any other root fails the cast.
     */
    public final ConstraintLayout getRootConstraintLayout() {
        return switch (this.classId) {
            case 0 -> (ConstraintLayout) this.rootView;
            case 2 -> (ConstraintLayout) this.rootView;
            default -> (ConstraintLayout) this.rootView;
        };
    }

    /**
     * The fonts page (classId 0): a ConstraintLayout holding the font list.
     */
    public static FragmentFontsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fonts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Only the list is required; if it is missing, the exception names its resource ID.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView == null) {
            String missingId = root.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentFontsBinding(root, recyclerView, 0);
    }
}
