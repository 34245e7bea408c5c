/*
 * Function object that shows the shimmer placeholder and starts its animation; it requires a
 * non-null binding.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.view.View

internal class ShowShimmerAction(private val request: EnhanceRequest) : () -> Unit {
    override fun invoke() {

        request._binding!!.shimmerView.visibility = View.VISIBLE
        request._binding!!.shimmerView.startShimmer()
    }
}
