/*
 * Builds the stitch editor's view binding by hand. It inflates the layout, optionally attaches it
 * to the parent, then looks up each required child by ID and fails fast if one is absent. The
 * found views are passed by position to the FragmentStitchEditorBinding constructor, so their
 * order must match its parameters.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.prilafen.stitch.databinding.FragmentStitchEditorBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.jvm.functions.Function3

/**
 * FragmentStitchEditorBinding.inflate as a function, so it can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) -> binding is expected.
 */
object StitchEditorFragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentStitchEditorBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentStitchEditorBinding {
        // Inflating with attachToRoot false makes inflate return the layout root itself rather
        // than the parent, so the root can be cast and handed to the binding; attaching is done
        // separately below.
        val view = inflater.inflate(R.layout.fragment_stitch_editor, parent, false)
        // When attachToParent is true, parent must be non-null or this throws.
        if (attachToParent) {
            parent!!.addView(view)
        }

        // Error for the first required child view that is missing from the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // findChildViewById searches the root's descendants by ID. Each elvis throws on the first
        // missing view, so IDs after it are never checked and the error names only that one.
        val adImg = ViewBindings.findChildViewById<ImageView>(view, R.id.ad_img)
            ?: throw missingView(R.id.ad_img)
        val bottomComposeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.bottom_compose_view)
            ?: throw missingView(R.id.bottom_compose_view)
        val bottomFeaturesContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bottomFeaturesContainer)
            ?: throw missingView(R.id.bottomFeaturesContainer)
        // constraintLayout is only checked for presence; its result is discarded and the binding
        // constructor does not receive it.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout)
            ?: throw missingView(R.id.constraintLayout)
        val pro = ViewBindings.findChildViewById<LinearLayout>(view, R.id.pro)
            ?: throw missingView(R.id.pro)
        val proLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.pro_layout)
            ?: throw missingView(R.id.pro_layout)
        val recyclerViewStitch = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewStitch)
            ?: throw missingView(R.id.recyclerViewStitch)
        val rewardTxt = ViewBindings.findChildViewById<TextView>(view, R.id.reward_txt)
            ?: throw missingView(R.id.reward_txt)
        val spacingSeekBarCompose = ViewBindings.findChildViewById<ComposeView>(view, R.id.spacingSeekBarCompose)
            ?: throw missingView(R.id.spacingSeekBarCompose)
        val toolbarView = ViewBindings.findChildViewById<ComposeView>(view, R.id.toolbar_view)
            ?: throw missingView(R.id.toolbar_view)

        // The cast assumes the layout's top-level view is a ConstraintLayout; any other root type
        // throws ClassCastException. Arguments are positional, so adding or reordering a lookup
        // means changing the constructor call in step.
        return FragmentStitchEditorBinding(
            view as ConstraintLayout,
            adImg,
            bottomComposeView,
            bottomFeaturesContainer,
            pro,
            proLayout,
            recyclerViewStitch,
            rewardTxt,
            spacingSeekBarCompose,
            toolbarView
        )
    }
}
