package com.brivatec.newtruelovebyfahad.databinding;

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

/**
 * One binding class serves two layouts. Fields use shared supertypes so either set of widgets
 * fits, and a cast to a narrower type holds only for the matching classId.
 */
public final class FragmentSearchBinding implements ViewBinding {
    // Tells which of the two layouts sharing this class the binding was built from.
    public final int classId;
    public final ConstraintLayout rootView;
    public final ImageView cancelTxt;
    public final ViewGroup chipGroup;
    public final ImageView clearSearches;
    public final View expand;
    public final TextView homeUpBtn;
    public final View noResultFoundTv;
    public final TextView recentSearch;
    public final RecyclerView recyclerView;
    public final View searchEditText;
    public final ImageView tryNowPlaceholder;
    public final View view4;

    /**
     * Builds the classId 1 variant. Here expand is a SeekBar, chipGroup and noResultFoundTv are
     * ConstraintLayouts, and searchEditText is a TabLayout, so code written for variant 0 must not
     * cast these fields.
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
        // Both classIds fall through to default, so the root is always rootView.
        switch (this.classId) {
            default:
                return this.rootView;
        }
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Builds the classId 0 variant, with ChipGroup, ImageFilterView, MaterialTextView, EditText
     * and AppCompatImageView widgets.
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
}
