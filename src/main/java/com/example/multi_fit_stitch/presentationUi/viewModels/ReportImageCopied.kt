/*
 * Counts one copied image, publishes progress, and finalizes the save when the count reaches the
 * list size.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.example.multi_fit_stitch.presentationUi.viewstate.SaveViewState
import com.project.common.model.ImagesModel

import kotlin.jvm.internal.Ref

internal suspend fun MultiFitEditorViewModel.reportImageCopied(counter: Ref.IntRef, tempList:
MutableList<ImagesModel>) {
    // With 4 paths, the third call posts 3*100/4 = 75.
    _saveState.value = SaveViewState.UpdateProgress(++counter.element * 100 / imageEnhancedPath.size)
    if (counter.element == tempList.size)
        FinalizeSaveProcess(this).run()
}
