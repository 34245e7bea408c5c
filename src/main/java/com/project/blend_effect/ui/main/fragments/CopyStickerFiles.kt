package com.project.blend_effect.ui.main.fragments

import android.content.Context
import android.view.View
import com.project.blend_effect.utils.Utils
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildTextStickerModel
import java.io.File

/**
 * The draft's blend is copied into imagepath (stickerFile) and its stickers and texts gathered:
 * the preview and the draft's rows are stored next (discardSaveCroppedImage).
 */
internal suspend fun copyStickerFiles(
    myEditor: BlendEditor,
    imagepath: File,
    context: Context,
    stickerFile: File,
    stickersViews: List<View>,
    imageStickerList: List<FrameChildImageStickerModel>,
    textStickerList: List<FrameChildTextStickerModel>,
) {
    myEditor.discardSaveCroppedImage(
        dirPath = imagepath,
        context = context,
        newCroppedImageFile = stickerFile,
        imagePathsList = emptyList(),
        imageStickers = imageStickerList,
        textStickers = textStickerList
    )
}

/** Storing the draft failed: the dialog goes and the user is told. */
internal fun BlendEditor.discardFailureMessage() {
    dismissProcessDialog()
    _binding?.saveTxt?.isEnabled = true
    Utils.createOrShowSnackBar(activity, "Failed to save draft")
}
