/*
 * Publishes the given progress percentage to the save state, then runs FinalizeSaveProcess
 * unconditionally.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.example.multi_fit_stitch.presentationUi.viewstate.SaveViewState

internal suspend fun MultiFitEditorViewModel.reportCopyProgress(progress: Int) {
    _saveState.value = SaveViewState.UpdateProgress(progress)
    FinalizeSaveProcess(this).run()
}
