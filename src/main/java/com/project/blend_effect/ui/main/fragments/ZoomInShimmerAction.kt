/*
 * A callable that plays the zoom-in animation on the shimmer view while the binding still exists.
 */
package com.project.blend_effect.ui.main.fragments

import com.project.common.utils.zoomInAnimation

internal class ZoomInShimmerAction(private val editor: BlendEditor) : () -> Unit {
    override fun invoke() {
        editor._binding?.let { it.shimmerView.zoomInAnimation() }
    }
}
