package com.project.crop.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.crop.ui.main.viewstate.RotateViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The rotate panel's state (smallest form the collage editor calls; the editor area owns the crop
 * package). The editor sets the selected image's index and angle before opening the panel;
 * the panel posts the chosen angle, tick and back.
 */
@HiltViewModel
class RotateViewModel @Inject constructor() : ViewModel() {

    val _state = MutableLiveData<RotateViewState>(RotateViewState.Idle)
    val state: LiveData<RotateViewState> get() = _state

    var currentIndex = 0
    var currentRotation = 0f

    /** The angle the panel shows, refreshed from [currentRotation] by [updateCurrentValue]. */
    val currentValue = MutableLiveData(0f)

    fun updateCurrentValue() {
        currentValue.value = currentRotation
    }

    /** Asks the open panel to show the selected image's angle again. */
    fun updateRotateUi() {
        updateCurrentValue()
    }

    fun updateRotation(rotation: Float) {
        currentRotation = rotation
        _state.value = RotateViewState.UpdateRotation(rotation)
    }

    fun resetState() {
        _state.value = RotateViewState.Idle
    }
}
