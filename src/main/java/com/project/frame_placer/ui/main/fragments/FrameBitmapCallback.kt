/*
 * Receives a rendered frame bitmap and starts saveFrameAndProcess on Dispatchers.IO in the given
 * lifecycle scope. All constructor values are passed on unchanged. A null bitmap, or a fragment
 * with no view binding, starts nothing and leaves the dialog as it is.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FrameBitmapCallback(
    private val editor: PipEditor,
    private val parent: LifecycleCoroutineScope,
    private val context: Context,
    private val frameWidth: Int,
    private val frameDirectory: File,
    private val savedFramePath: String,
    private val backgroundTextures: List<FrameChildImagesModel>,
    private val imageStickerList: List<FrameChildImageStickerModel>,
    private val textStickerList: List<FrameChildTextStickerModel>
) : (Bitmap?) -> Unit {
    /**
     * Because the class is a (Bitmap?) -> Unit, an instance can be passed wherever a bitmap
     * callback lambda is expected.
     */
    override fun invoke(bit: Bitmap?) {
        if (bit != null && editor._binding != null) {
            // The coroutine belongs to parent, so it is cancelled with that lifecycle, and the
            // file work runs off the main thread.
            parent.launch(Dispatchers.IO) {
                saveFrameAndProcess(
                    editor = editor,
                    context = context,
                    bit = bit,
                    frameWidth = frameWidth,
                    frameDirectory = frameDirectory,
                    savedFramePath = savedFramePath,
                    backgroundTextures = backgroundTextures,
                    imageStickerList = imageStickerList,
                    textStickerList = textStickerList
                )
            }
        }
    }
}
