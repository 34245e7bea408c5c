/*
 * Handles a tap on a colour row by recording its position, parsing its colour string and setting
 * that colour as the background state.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.graphics.Color
import android.util.Log
import com.project.common.states.BackgroundState

class ColorPickHandler(
    private val colors: () -> List<String>,
    private val fit: BackgroundMultiFit,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = colors()[position]
        // The position is stored before parsing, so an unparsable string still moves the
        // selection.
        fit.backgroundViewModel._selectedPosition.value = position
        val backgroundViewModel = fit.backgroundViewModel
        // parseColor accepts forms such as "#RRGGBB" and throws on strings it does not recognise.
        val newColor: Int? = Color.parseColor(item)
        backgroundViewModel.startEditing()
        newColor?.let {
            Log.d("BackgroundViewModel", "updateBackGroundColor: newColor $newColor ")
            backgroundViewModel._backgroundState.value = BackgroundState.Color(it)
        }
        Log.d(
            "BackgroundMultiFit",
            "initColorsRecyclerView: position $position, color $item",
        )
    }
}
