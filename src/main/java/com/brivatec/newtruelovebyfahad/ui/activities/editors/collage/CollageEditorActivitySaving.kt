/*
 * Draws the frame container and sticker view to bitmaps and sends them as SavingCollage; a null
 * saveIntent means nothing is drawn or sent.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.core.view.drawToBitmap
import com.project.frame_placer.ui.main.intent.SaveIntent

suspend fun CollageEditorActivity.saving() {


    frameEditorViewModel.saveIntent?.send(
        SaveIntent.SavingCollage(
            this,
            _binding!!.frameContainer.drawToBitmap(),
            _binding!!.stickerView.drawToBitmap()
        )
    )
    return


}
