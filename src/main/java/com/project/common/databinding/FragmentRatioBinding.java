/*
 * Holds direct references to a ConstraintLayout root, a plain View, a RecyclerView and a
 * ComposeView of fragment_ratio. getRoot returns the same ConstraintLayout that was passed in.
 */
package com.project.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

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

    @NonNull
    public static FragmentRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRatioBinding bind(@NonNull View rootView) {
        // id follows each lookup so the exception names the first view that is absent.
        int id = R.id.line;
        View line = ViewBindings.findChildViewById(rootView, R.id.line);
        if (line != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.tick_close_compose_view;
                ComposeView tickCloseComposeView = ViewBindings.findChildViewById(rootView, R.id.tick_close_compose_view);
                if (tickCloseComposeView != null) {
                    return new FragmentRatioBinding((ConstraintLayout) rootView, line, recyclerView, tickCloseComposeView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
