/*
 * Binds the fragment_save layout. inflate builds the view tree, and bind looks up sixteen child
 * views by id and passes them, with the ConstraintLayout root, to the constructor. The binding
 * then exposes them as final fields. The ids cover a cross image, a save-and-continue text, and
 * low, medium and high rows, each with a check image and resolution and size texts. Only the
 * medium and high rows have a premium icon. A missing id stops binding with a NullPointerException
 * that names that id.
 */
package com.project.blend_effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class FragmentSaveBinding implements ViewBinding {
    /**
     * Read only by getRoot, whose switch has just a default branch, so every value returns
     * rootView. bind passes 0.
     */
    public final int classId;

    /**
     * Typed as ConstraintLayout because bind casts the root to it. A root of another type makes
     * bind throw ClassCastException, but only after every lookup has succeeded.
     */
    public final ConstraintLayout rootView;

    public final ImageView checkHigh;

    public final ImageView checkLow;

    public final ImageView checkMedium;

    public final ImageView crossImg;

    public final LinearLayout high;

    public final TextView highResolutionTxt;

    public final TextView highSizeTxt;

    public final LinearLayout low;

    public final TextView lowResolutionTxt;

    public final TextView lowSizeTxt;

    public final LinearLayout medium;

    public final TextView mediumResolutionTxt;

    public final TextView mediumSizeTxt;

    public final ImageView premiumIconHigh;

    public final ImageView premiumIconMedium;

    public final TextView saveAndContinue;

    /**
     * Stores each argument unchanged and checks none for null. bind calls it only after every
     * lookup has returned a view.
     */
    public FragmentSaveBinding(ConstraintLayout rootView, ImageView checkHigh, ImageView checkLow, ImageView checkMedium, ImageView crossImg, LinearLayout high, TextView highResolutionTxt, TextView highSizeTxt, LinearLayout low, TextView lowResolutionTxt, TextView lowSizeTxt, LinearLayout medium, TextView mediumResolutionTxt, TextView mediumSizeTxt, ImageView premiumIconHigh, ImageView premiumIconMedium, TextView saveAndContinue, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.checkHigh = checkHigh;
        this.checkLow = checkLow;
        this.checkMedium = checkMedium;
        this.crossImg = crossImg;
        this.high = high;
        this.highResolutionTxt = highResolutionTxt;
        this.highSizeTxt = highSizeTxt;
        this.low = low;
        this.lowResolutionTxt = lowResolutionTxt;
        this.lowSizeTxt = lowSizeTxt;
        this.medium = medium;
        this.mediumResolutionTxt = mediumResolutionTxt;
        this.mediumSizeTxt = mediumSizeTxt;
        this.premiumIconHigh = premiumIconHigh;
        this.premiumIconMedium = premiumIconMedium;
        this.saveAndContinue = saveAndContinue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (this.classId) {
            default:
                return this.rootView;
        }
    }

    /**
     * Inflates detached so the root takes parent's layout params, adds it to parent by hand when
     * attachToParent is true, and only then binds. So if an id is missing, the exception comes
     * after the root is already in parent.
     */
    @NonNull
    public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of fragment_save; a missing view fails at once with its id's name. */
    @NonNull
    public static FragmentSaveBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a lookup returns null the throw at the end
        // names that exact view. The lookups run in a fixed order and stop at the first missing
        // view. For example, if check_medium is absent, the two earlier lookups succeed, nothing
        // after it is searched, and the message names check_medium.
        int id = R.id.check_high;
        // findChildViewById searches the descendants of rootView and returns null, rather than
        // throwing, when none of them has the id.
        ImageView checkHigh = ViewBindings.findChildViewById(rootView, id);
        if (checkHigh != null) {
            id = R.id.check_low;
            ImageView checkLow = ViewBindings.findChildViewById(rootView, id);
            if (checkLow != null) {
                id = R.id.check_medium;
                ImageView checkMedium = ViewBindings.findChildViewById(rootView, id);
                if (checkMedium != null) {
                    id = R.id.cross_img;
                    ImageView crossImg = ViewBindings.findChildViewById(rootView, id);
                    if (crossImg != null) {
                        id = R.id.high;
                        LinearLayout high = ViewBindings.findChildViewById(rootView, id);
                        if (high != null) {
                            id = R.id.high_resolution_txt;
                            TextView highResolutionTxt = ViewBindings.findChildViewById(rootView, id);
                            if (highResolutionTxt != null) {
                                id = R.id.high_size_txt;
                                TextView highSizeTxt = ViewBindings.findChildViewById(rootView, id);
                                if (highSizeTxt != null) {
                                    id = R.id.low;
                                    LinearLayout low = ViewBindings.findChildViewById(rootView, id);
                                    if (low != null) {
                                        id = R.id.low_resolution_txt;
                                        TextView lowResolutionTxt = ViewBindings.findChildViewById(rootView, id);
                                        if (lowResolutionTxt != null) {
                                            id = R.id.low_size_txt;
                                            TextView lowSizeTxt = ViewBindings.findChildViewById(rootView, id);
                                            if (lowSizeTxt != null) {
                                                id = R.id.medium;
                                                LinearLayout medium = ViewBindings.findChildViewById(rootView, id);
                                                if (medium != null) {
                                                    id = R.id.medium_resolution_txt;
                                                    TextView mediumResolutionTxt = ViewBindings.findChildViewById(rootView, id);
                                                    if (mediumResolutionTxt != null) {
                                                        id = R.id.medium_size_txt;
                                                        TextView mediumSizeTxt = ViewBindings.findChildViewById(rootView, id);
                                                        if (mediumSizeTxt != null) {
                                                            id = R.id.premium_icon_high;
                                                            ImageView premiumIconHigh = ViewBindings.findChildViewById(rootView, id);
                                                            if (premiumIconHigh != null) {
                                                                id = R.id.premium_icon_medium;
                                                                ImageView premiumIconMedium = ViewBindings.findChildViewById(rootView, id);
                                                                if (premiumIconMedium != null) {
                                                                    id = R.id.save_and_continue;
                                                                    TextView saveAndContinue = ViewBindings.findChildViewById(rootView, id);
                                                                    if (saveAndContinue != null) {
                                                                        // Reached only when all sixteen views exist. classId
                                                                        // 0 is passed here, and getRoot ignores it.
                                                                        return new FragmentSaveBinding((ConstraintLayout) rootView, checkHigh, checkLow, checkMedium, crossImg, high, highResolutionTxt, highSizeTxt, low, lowResolutionTxt, lowSizeTxt, medium, mediumResolutionTxt, mediumSizeTxt, premiumIconHigh, premiumIconMedium, saveAndContinue, 0);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through the nested ifs to here. getResourceName turns the
        // numeric id into its full resource name in the package:type/entry form, and the message
        // appends that name to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
