/*
 * Holds direct references to a ConstraintLayout root, a plain View, a RecyclerView and a
 * ComposeView. With no bind or inflate method, instances come only from the constructor, and
 * getRoot returns the same ConstraintLayout that was passed in.
 */
package com.project.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentRatioBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View line;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ComposeView tickCloseComposeView;

    public FragmentRatioBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull ComposeView composeView) {
        this.rootView = constraintLayout;
        this.line = view;
        this.recyclerView = recyclerView;
        this.tickCloseComposeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
