package com.project.crop.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.crop.ui.main.viewstate.RotateViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Shared by the rotate panel and its editor (activity scope). The editor says which image is
 * selected ([currentIndex]) and its angle ([currentRotation]) and calls [updateCurrentValue] so
 * the panel's ruler shows it; the panel sends the user's changes through [_state].
 */
@HiltViewModel
class RotateViewModel @Inject constructor() : ViewModel() {

    val _state = MutableLiveData<RotateViewState>(RotateViewState.Idle)
    val state: LiveData<RotateViewState> get() = _state

    /** The angle the ruler should show. */
    val _updateState = MutableLiveData<Float>()
    val updateState: LiveData<Float> get() = _updateState

    var currentIndex = 0
    var currentRotation = 0f
    var currentRotationForRuleView = 0f

    /** New images were loaded: the first is selected, unturned. */
    fun reset(size: Int) {
        currentIndex = if (size > 0) 0 else -1
        currentRotation = 0f
        currentRotationForRuleView = 0f
        _updateState.value = 0f
    }

    fun updateCurrentValue() {
        _updateState.value = currentRotation
    }

    fun updateRotation(rotation: Float) {
        currentRotation = rotation
        currentRotationForRuleView = rotation
        _state.value = RotateViewState.UpdateRotation(rotation)
    }

    /** The 90-degree button: a quarter turn clockwise from the current angle. */
    fun rotateByIcon() {
        currentRotation = (currentRotation + 90f) % 360f
        _updateState.value = currentRotation
        _state.value = RotateViewState.UpdateRotationFromIcon(currentRotation)
    }

    fun resetRotation() {
        currentRotation = 0f
        currentRotationForRuleView = 0f
        _updateState.value = 0f
        _state.value = RotateViewState.ResetRotation
    }

    fun tick() {
        _state.value = RotateViewState.Tick
    }

    fun back() {
        _state.value = RotateViewState.Back
    }

    fun resetState() {
        _state.value = RotateViewState.Idle
    }

    /** Asks the open panel to recolour; callable from any thread. */
    fun updateRotateUi() {
        _state.postValue(RotateViewState.UpdateUI)
    }
}
