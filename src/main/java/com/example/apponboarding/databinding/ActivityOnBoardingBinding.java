/*
 * Holds the inflated on-boarding activity layout: its ConstraintLayout root and the ViewPager2
 * found inside it. inflate builds the view tree detached from any parent, looks up the pager by
 * id, and either returns a binding or throws naming the missing id. getRoot returns the root that
 * OnBoardingActivity passes to setContentView.
 */
package com.example.apponboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * Binding of activity_on_boarding: the pager that holds the on-boarding pages (named
 * selectedOverlay, as the pages read it).
 */
public final class ActivityOnBoardingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 selectedOverlay;

    public ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 selectedOverlay) {
        this.rootView = rootView;
        this.selectedOverlay = selectedOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's own layout_ attributes get no parent to apply them, and
        // nothing is attached here; the caller adds the root.
        View root = inflater.inflate(R.layout.activity_on_boarding, null, false);
        int id = R.id.selectedOverlay;
        ViewPager2 selectedOverlay = ViewBindings.findChildViewById(root, id);
        if (selectedOverlay != null) {
            // The cast requires the layout's root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new ActivityOnBoardingBinding((ConstraintLayout) root, selectedOverlay);
        }
        // getResourceName turns the numeric id back into its resource name, so the message says
        // which view is absent.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
