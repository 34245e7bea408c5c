/*
 * Displays a dialog fragment built from the fragment_comming_soon layout. onCreateView inflates
 * the layout and checks that it contains an animation view, a close button and a title. If all
 * three are present it returns the root; otherwise it throws. No listener or content is attached
 * here, and Hilt injection runs through the generated base class.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.pro.coming_soon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;

/**
 * The argument names DialogFragment as the class that the generated Hilt_ComingSoonFragment base
 * extends.
 */
@AndroidEntryPoint(DialogFragment.class)
public final class ComingSoonFragment extends Hilt_ComingSoonFragment {
    public ComingSoonFragment() {
        super();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentKt.findNavController(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_comming_soon, container, false);
        // Tracks which required child is being checked, for the error message
        int missingViewId = R.id.animationView;
        // The checks are nested, so missingViewId always names the first absent child. For
        // example, with animationView present but close_btn absent, the message names close_btn
        // and the title is never looked up.
        if ((LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animationView) != null) {
            missingViewId = R.id.close_btn;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close_btn) != null) {
                missingViewId = R.id.title_tv;
                if ((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.title_tv) != null) {
                    // Assumes the layout's root element is a ConstraintLayout; any other root type
                    // would fail this cast.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        // getResourceName turns the id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingViewId)));
    }
}
