/*
 * Puts an Error state carrying the failed-to-save message into the view model's save-state
 * LiveData.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class FrameEditorViewModelSavingPipError(
    private val model: FrameEditorViewModel,
    private val context: Context,
) {

    operator fun invoke() {
        val data: MutableLiveData<SaveViewState> = model._saveState
        // Setting value directly needs the main thread; other threads would need postValue.
        data.value = SaveViewState.Error(
            context.getString(R.string.failed_to_save_image)
        )
    }
}
