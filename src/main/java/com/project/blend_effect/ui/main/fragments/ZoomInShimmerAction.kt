package com.project.blend_effect.ui.main.fragments

import com.chartboost.sdk.impl.w1

private class ZoomInShimmerAction(private val editor: BlendEditor) : () -> Unit {
    override fun invoke() {
        // Does nothing once the binding has been cleared.
        editor._binding?.let { w1.zoomInAnimation(it.shimmerView) }
    }
}
