/*
 * Wraps the inflated fragment_base layout as a view binding whose only member is its root view.
 * The three-argument inflate delegates to the two-argument one, which inflates detached, and then
 * adds the root to parent only when asked.
 */
package com.project.blend_effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class FragmentBaseBinding implements ViewBinding {
    public final View rootView;

    public FragmentBaseBinding(@NonNull View rootView, int classId) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it to parent. Attaching, if wanted, happens in the three-argument inflate.
        View view = inflater.inflate(R.layout.fragment_base, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentBaseBinding(view, 2);
    }


    /**
     * The standard form: inflates fragment_base and adds it to parent only when attachToParent.
     */
    @NonNull
    public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        FragmentBaseBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }
}
