/*
 * Binds the enhance result layout's views to typed fields, so the screen never has to search the
 * view tree itself. inflate builds the layout and passes its root to bind. bind finds each
 * required child by id inside that root and gives them to the private constructor, which only
 * stores them. The root must be a MotionLayout and is kept in two fields. After that, a binding
 * only holds references and never looks a view up again.
 */
package com.example.ai_enhancer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * The enhancer's result screen (fragment_enhance_result): a before/after MotionLayout, its labels,
 * divider and handle, back, Save and Edit.
 */
public final class FragmentEnhanceResultBinding implements ViewBinding {
    @NonNull
    public final MotionLayout rootView;
    /**
     * This is the same object as rootView, because the constructor assigns it from that parameter.
     * A transition driven through either field acts on the root.
     */
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final ImageView afterImage;
    @NonNull
    public final TextView afterTxt;
    @NonNull
    public final ImageView backImg;
    @NonNull
    public final ImageView beforeImage;
    @NonNull
    public final TextView beforeTxt;
    @NonNull
    public final View divider;
    @NonNull
    public final View editMoreButton;
    @NonNull
    public final View handle;
    @NonNull
    public final ImageView roundedImageView;
    @NonNull
    public final TextView saveTxt;

    private FragmentEnhanceResultBinding(@NonNull MotionLayout rootView, @NonNull ImageView afterImage,
            @NonNull TextView afterTxt, @NonNull ImageView backImg, @NonNull ImageView beforeImage,
            @NonNull TextView beforeTxt, @NonNull View divider, @NonNull View editMoreButton, @NonNull View handle,
            @NonNull ImageView roundedImageView, @NonNull TextView saveTxt) {
        this.rootView = rootView;
        this.motionLayout = rootView;
        this.afterImage = afterImage;
        this.afterTxt = afterTxt;
        this.backImg = backImg;
        this.beforeImage = beforeImage;
        this.beforeTxt = beforeTxt;
        this.divider = divider;
        this.editMoreButton = editMoreButton;
        this.handle = handle;
        this.roundedImageView = roundedImageView;
        this.saveTxt = saveTxt;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnhanceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the new view rather than the parent, and the
        // parent is used only for layout parameters. Attaching is done by hand on the next line,
        // so bind still gets the layout's own root.
        View root = inflater.inflate(R.layout.fragment_enhance_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnhanceResultBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the root is not a MotionLayout. Children are
        // looked up in argument order, so if several are absent, the first one in that order is
        // the one reported.
        return new FragmentEnhanceResultBinding((MotionLayout) rootView,
                require(rootView, R.id.after_image),
                require(rootView, R.id.after_txt),
                require(rootView, R.id.back_img),
                require(rootView, R.id.before_image),
                require(rootView, R.id.before_txt),
                require(rootView, R.id.divider),
                require(rootView, R.id.edit_more_button),
                require(rootView, R.id.handle),
                require(rootView, R.id.rounded_image_view),
                require(rootView, R.id.save_txt));
    }

    /**
     * T is inferred from the constructor parameter each call fills. A view of the wrong class
     * under a correct id therefore fails with ClassCastException at the call site, not inside this
     * method.
     */
    private static <T extends View> T require(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            // getResourceName gives the full package:id/name form, so the exception says exactly
            // which id the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return child;
    }
}
