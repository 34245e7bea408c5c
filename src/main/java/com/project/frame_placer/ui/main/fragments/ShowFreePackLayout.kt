/*
 * Hides the pro layout and tags the viewPager view "free", as RemovePro does after an unlock.
 */
package com.project.frame_placer.ui.main.fragments

import android.widget.ImageView

internal suspend fun BaseFrames.showFreePackLayout() {

        //Remove Pro Features
        framesViewModel.showProLayout(false, false)
        (_binding!!.viewPager as ImageView).tag = "free"
}
