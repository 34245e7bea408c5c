/*
 * Switches the collage template by updating the UI state first, then reloading images and stickers
 * on the IO dispatcher; run returns only after that load ends.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.project.common.db_table.FrameParentModel
import com.project.common.states.MultiFitStitchViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollageTemplateUpdate(private val model: MultiFitEditorViewModel, private val frame: FrameParentModel) {
    suspend fun run() {
        model._state.value = MultiFitStitchViewState.UpdateCollageTemplate(frame)

        withContext(Dispatchers.IO) { CollageTemplateLoad(model).run() }

    }

}
