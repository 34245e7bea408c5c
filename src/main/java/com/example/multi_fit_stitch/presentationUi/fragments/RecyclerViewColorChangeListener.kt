package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.multi_fit_stitch.databinding.FragmentBackgroundMultiFitBinding
import com.project.common.views.CustomSeekBar

/**
 * Has no body, so every listener method must have an interface default.
 */
class RecyclerViewColorChangeListener(
    private val fit: BackgroundMultiFit,
    private val binding: FragmentBackgroundMultiFitBinding,
    private val classId: Int
) : CustomSeekBar.OnColorChangeListener {
}
