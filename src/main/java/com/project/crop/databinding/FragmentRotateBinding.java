/*
 * Holds the views of a rotate screen, including the RuleView, a value label, reset and rotate
 * icons and four plain views. Both constructors take the same view types and fill the same final
 * fields. They differ only in where rotateRootV sits in the argument list and in the classId they
 * record. getRoot returns the outer ConstraintLayout.
 */
package com.project.crop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.project.crop.ui.main.custom_views.RuleView;

public final class FragmentRotateBinding implements ViewBinding {
    public final TextView currentValueText;
    /**
     * 0 for the first constructor and 1 for the second.
     */
    public final int classId;
    public final ImageView resetRotate;
    public final ImageView rotateImage;
    public final ConstraintLayout rotateRootV;
    public final ConstraintLayout rootView;
    public final RuleView ruleView;
    public final TextView textView;
    public final ImageView tickIcon;
    public final View view;
    public final View view1;
    public final View view2;
    public final View view3;

    /**
     * Argument order here puts resetRotate and rotateImage before rotateRootV.
     */
    public FragmentRotateBinding(ConstraintLayout rootView, TextView currentValueText, ImageView resetRotate, ImageView rotateImage, ConstraintLayout rotateRootV, RuleView ruleView, TextView textView, ImageView tickIcon, View view, View view1, View view2, View view3) {
        this.classId = 0;
        this.rootView = rootView;
        this.currentValueText = currentValueText;
        this.resetRotate = resetRotate;
        this.rotateImage = rotateImage;
        this.rotateRootV = rotateRootV;
        this.ruleView = ruleView;
        this.textView = textView;
        this.tickIcon = tickIcon;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    /**
     * Same fields as the first constructor, but rotateRootV comes right after currentValueText;
     * since it and rootView are both ConstraintLayout, swapping these arguments would still
     * compile.
     */
    public FragmentRotateBinding(ConstraintLayout rootView, TextView currentValueText, ConstraintLayout rotateRootV, ImageView resetRotate, ImageView rotateImage, RuleView ruleView, TextView textView, ImageView tickIcon, View view, View view1, View view2, View view3) {
        this.classId = 1;
        this.rootView = rootView;
        this.currentValueText = currentValueText;
        this.rotateRootV = rotateRootV;
        this.resetRotate = resetRotate;
        this.rotateImage = rotateImage;
        this.ruleView = ruleView;
        this.textView = textView;
        this.tickIcon = tickIcon;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
