/*
 * Holds the views of a list row: a category label, a nested RecyclerView and a see-all text under
 * a ConstraintLayout root. The constructor stores them as given, and getRoot returns the root.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ParentRecyclerItemBinding implements ViewBinding {
    public final TextView categoryName;
    public final RecyclerView childRecyclerView;
    public final ConstraintLayout rootView;
    public final TextView seeAll;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Arguments are stored as given with no null checks, so the caller must pass views taken from
     * a single inflated row.
     */
    public ParentRecyclerItemBinding(ConstraintLayout rootView, TextView categoryName, RecyclerView childRecyclerView, TextView seeAll) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.childRecyclerView = childRecyclerView;
        this.seeAll = seeAll;
    }
}
