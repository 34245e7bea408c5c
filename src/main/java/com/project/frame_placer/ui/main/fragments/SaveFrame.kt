/*
 * Reads the stored save quality, turns it into target dimensions and a watermark via
 * gettingQuality, and then renders the frame. It is launched on the IO dispatcher, so only the
 * final render switches to Main.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.QualityWithWaterMark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.project.common.utils.gettingQuality

internal suspend fun saveFrame(editor: FrameEditor) {
    // Any exception, including one from the datastore read or the ContextWrapper cast, is
    // swallowed without logging.
    kotlin.runCatching {
        editor.frameEditorViewModel.setCurrentQuality(

            when (editor.billingDataStore.readSaveQuality().first()) {
                "HIGH" -> {
                    SaveQuality.HIGH
                }
                "MEDIUM" -> {
                    SaveQuality.MEDIUM
                }
                else -> {
                    SaveQuality.LOW
                }
            }
        )

        // With no context attached, savingWidth, savingHeight and waterMarkAsset keep whatever
        // values they held before.
        editor.context?.let {
            val qualityWithWaterMark: QualityWithWaterMark = gettingQuality(
                it as ContextWrapper,
                editor.frameEditorViewModel.currentQuality,
                editor.frameEditorViewModel.originalWidth,
                editor.frameEditorViewModel.originalHeight
            )

            editor.frameEditorViewModel.savingWidth = qualityWithWaterMark.pair.first
            editor.frameEditorViewModel.savingHeight = qualityWithWaterMark.pair.second

            editor.frameEditorViewModel.waterMarkAsset = qualityWithWaterMark.drawable
        }

        // A non-zero value in either dimension selects the sized save. For example, 1080 by 0
        // still uses saveFrameAtSize, while 0 by 0 saves at the original size.
        if (editor.frameEditorViewModel.savingWidth != 0 ||
            editor.frameEditorViewModel.savingHeight != 0) {

            withContext(Dispatchers.Main) { saveFrameAtSize(editor) }
        } else {
            withContext(Dispatchers.Main) { saveFrameAtOriginal(editor) }
        }
    }
}
