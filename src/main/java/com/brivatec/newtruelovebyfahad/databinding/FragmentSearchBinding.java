/*
 * Holds typed references to the views of a search screen, so callers reach each view through a
 * field instead of repeated lookups. inflate builds the view tree from fragment_search, attaches
 * it to the parent only if asked, and hands it to bind. bind checks every required id before any
 * cast, then stores the children through the classId 0 constructor. A second constructor fills the
 * same fields from a different set of widget types and marks the binding classId 1. Fields are
 * typed as broadly as both sets need, and getRoot returns the root layout for either variant.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.normelia.collagemaker.photoeffects.photoeditor.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSearchBinding implements ViewBinding {
    // Tells which of the two layouts sharing this class the binding was built from.
    public final int classId;
    public final ConstraintLayout rootView;
    public final ImageView cancelTxt;
    /**
     * Declared as ViewGroup so it can hold a ChipGroup (classId 0) or a ConstraintLayout (classId
     * 1).
     */
    public final ViewGroup chipGroup;
    public final ImageView clearSearches;
    /**
     * Typed as View so it accepts either an ImageFilterView or a SeekBar, depending on which
     * constructor built the binding.
     */
    public final View expand;
    public final TextView homeUpBtn;
    /**
     * Holds a MaterialTextView for classId 0 and a ConstraintLayout for classId 1, so text calls
     * need a cast guarded by classId.
     */
    public final View noResultFoundTv;
    public final TextView recentSearch;
    public final RecyclerView recyclerView;
    /**
     * Holds an EditText for classId 0 and a TabLayout for classId 1, so reading typed text needs a
     * cast guarded by classId.
     */
    public final View searchEditText;
    public final ImageView tryNowPlaceholder;
    public final View view4;

    /**
     * Builds the classId 1 variant. Its parameter order differs from the other constructor, so
     * callers must follow this signature rather than the field order.
     */
    public FragmentSearchBinding(ConstraintLayout rootView, TextView homeUpBtn, ImageView cancelTxt, View view4, ConstraintLayout chipGroup, ImageView clearSearches, TextView recentSearch, RecyclerView recyclerView, SeekBar expand, ConstraintLayout noResultFoundTv, TabLayout searchEditText, ImageView tryNowPlaceholder) {
        this.classId = 1;
        this.rootView = rootView;
        this.homeUpBtn = homeUpBtn;
        this.cancelTxt = cancelTxt;
        this.view4 = view4;
        this.chipGroup = chipGroup;
        this.clearSearches = clearSearches;
        this.recentSearch = recentSearch;
        this.recyclerView = recyclerView;
        this.expand = expand;
        this.noResultFoundTv = noResultFoundTv;
        this.searchEditText = searchEditText;
        this.tryNowPlaceholder = tryNowPlaceholder;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Both variants keep their root in rootView, so the switch reaches default for every
        // classId.
        switch (this.classId) {
            default:
                return this.rootView;
        }
    }

    /**
     * Returns the same object as getRoot but typed as ConstraintLayout, which spares callers a
     * cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Builds the classId 0 variant, which is the one bind uses.
     */
    public FragmentSearchBinding(ConstraintLayout rootView, ImageView cancelTxt, ChipGroup chipGroup, ImageView clearSearches, ImageFilterView expand, TextView homeUpBtn, MaterialTextView noResultFoundTv, TextView recentSearch, RecyclerView recyclerView, EditText searchEditText, AppCompatImageView tryNowPlaceholder, View view4) {
        this.classId = 0;
        this.rootView = rootView;
        this.cancelTxt = cancelTxt;
        this.chipGroup = chipGroup;
        this.clearSearches = clearSearches;
        this.expand = expand;
        this.homeUpBtn = homeUpBtn;
        this.noResultFoundTv = noResultFoundTv;
        this.recentSearch = recentSearch;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
        this.tryNowPlaceholder = tryNowPlaceholder;
        this.view4 = view4;
    }

    /** Inflates fragment_search, the classId 0 variant. */
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent's layout params without adding the view; the
        // view is added below only when asked. A null parent is therefore fine only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchBinding bind(View root) {
        // Every id listed here must exist under root. The loop checks them all before any cast, so
        // a layout lacking one fails with that id's resource name instead of leaving a null field.
        int[] ids = {R.id.cancel_txt, R.id.chip_group, R.id.clear_searches, R.id.expand, R.id.home_up_btn,
                R.id.no_result_found_tv, R.id.recent_search, R.id.recycler_view, R.id.search_edit_text,
                R.id.try_now_placeholder, R.id.view4};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                // Reports the first missing id in array order. For example, if both chip_group and
                // view4 are absent, the message names chip_group.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // Each view is looked up again and cast to the type the classId 0 constructor expects. A
        // view of another type throws ClassCastException, and root itself must be a
        // ConstraintLayout.
        return new FragmentSearchBinding((ConstraintLayout) root,
                (ImageView) root.findViewById(R.id.cancel_txt),
                (ChipGroup) root.findViewById(R.id.chip_group),
                (ImageView) root.findViewById(R.id.clear_searches),
                (ImageFilterView) root.findViewById(R.id.expand),
                (TextView) root.findViewById(R.id.home_up_btn),
                (MaterialTextView) root.findViewById(R.id.no_result_found_tv),
                (TextView) root.findViewById(R.id.recent_search),
                (RecyclerView) root.findViewById(R.id.recycler_view),
                (EditText) root.findViewById(R.id.search_edit_text),
                (AppCompatImageView) root.findViewById(R.id.try_now_placeholder),
                root.findViewById(R.id.view4));
    }
}
