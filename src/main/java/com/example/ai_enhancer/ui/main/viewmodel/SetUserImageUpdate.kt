/*
 * Publishes the first entry's cropped path as the user-image state, and does nothing when no image
 * paths exist.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import com.example.ai_enhancer.ui.main.viewstate.FrameViewState

class SetUserImageUpdate ( private val viewModel: AiEnhancerViewModel ) {
    fun run() {
        if (viewModel.imageEnhancedPath.isNotEmpty()){
            viewModel._state.value = FrameViewState.SetUserImage(viewModel.imageEnhancedPath[0].croppedPath)
        }
    }
}
