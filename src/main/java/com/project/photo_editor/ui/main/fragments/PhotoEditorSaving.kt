package com.project.photo_editor.ui.main.fragments

import android.graphics.Bitmap
import android.content.ContextWrapper
import androidx.core.view.drawToBitmap
import com.project.common.model.SavingModel
import com.project.photo_editor.ui.main.intent.SaveIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PhotoEditor.saving(overlayBitmap: Bitmap) {
    val imagesAndBackgroundArray = ArrayList<SavingModel>()
    // The view is drawn on the main dispatcher; a null _binding saves nothing. drawToBitmap also
    // throws if frameContainer has not been laid out yet.
    val selectedImgBitmap: Bitmap = withContext(Dispatchers.Main) {
        _binding?.run {
            frameContainer.drawToBitmap(Bitmap.Config.ARGB_8888)
        }
    } ?: return
    imagesAndBackgroundArray.add(
        SavingModel(
            overlayBitmap = overlayBitmap,
            userImageBitmap = selectedImgBitmap
        )
    )
    // The intent is sent on the main dispatcher; a detached fragment with a null context saves
    // nothing.
    withContext(Dispatchers.Main) {
        context?.let {
            frameEditorViewModel.saveIntent?.send(SaveIntent.Saving(it as ContextWrapper, imagesAndBackgroundArray))
        }
    }
}
