package com.project.frame_placer.ui.main.fragments

import android.view.View

internal suspend fun PipEditor.showProShimmer () {
    // Needs a live binding; after the view is destroyed this throws.
    _binding!!.proBtn.visibility = View.VISIBLE
    _binding!!.proBtn.startShimmer()
}
