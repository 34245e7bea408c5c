package com.example.multi_fit_stitch.presentationUi.fragments

import android.graphics.drawable.GradientDrawable
import com.example.multi_fit_stitch.databinding.FragmentBackgroundMultiFitBinding
import com.project.common.states.BackgroundState
import com.project.common.views.CustomSeekBar

/**
 * The opacity bar (classId 0) and the brightness bar (1) of a picked colour: a move by the user
 * makes the shaded colour the background and the swatch's colour.
 */
class RecyclerViewColorChangeListener(
    private val fit: BackgroundMultiFit,
    private val binding: FragmentBackgroundMultiFitBinding,
    private val classId: Int
) : CustomSeekBar.OnColorChangeListener {

    override fun onColorChanged(seekBar: CustomSeekBar, color: Int, fromUser: Boolean) {
        if (!fromUser) return
        fit.backgroundViewModel.startEditing()
        fit.backgroundViewModel._backgroundState.value = BackgroundState.EyeDropper(color)
        binding.colorPickerContainer.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }
}
