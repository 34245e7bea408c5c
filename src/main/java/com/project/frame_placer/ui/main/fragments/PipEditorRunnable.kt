/*
 * Runs one of two jobs for a PipEditor, chosen by action. Action 0 starts the watermark animation,
 * then on the IO dispatcher clears editorDao, waits, renders each stitch view into editor.bmp,
 * writes the first to internal storage, and finally marks the editor saved and opens the save
 * screen with the last bitmap. Any other action moves focus to the text field.
 */
package com.project.frame_placer.ui.main.fragments

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.project.common.utils.animateWaterMarkNew

/**
 * [action] 0 runs the watermark animation and starts saving; any other value
 * moves the focus to the text field.
 */
class PipEditorRunnable(
    private val editor: PipEditor,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                try {
                    (editor._binding!!.offlinePlaceHolderViewStub as TextView).animateWaterMarkNew(PipEditorWatermarkCallback(editor))
                } catch (_: Throwable) {
                }
                // Without an attached context the whole save job is skipped.
                if (editor.context != null) {
                    editor.lifecycleScope.launch(Dispatchers.IO) {
                        editor.editorDao.delete()
                        delay(1500)
                        // If size is 0 the loop does nothing and saveFragment gets whatever bmp
                        // already held.
                        for (i in 0 until editor.size) {
                            val view = editor.finalStitchList[i].stitchView
                            view?.let {
                                editor.bmp = createBitmapFromView(editor.cropImageBitmap, view)
                            }
                            view?.isDrawingCacheEnabled = true
                            // Only index 0 is written; with three views, views 1 and 2 just
                            // replace bmp in turn.
                            if (0 == i) {
                                editor.saveToInternalStorage(editor.bmp, ConstantsCommon.ASSET_TEMPLATE + 1)
                            }
                            view?.destroyDrawingCache()
                        }
                        runOnUiScope("") {
                            editor.hasSaved = true
                            editor.saveFragment(editor.bmp)
                        }
                    }
                }
            }
            else -> (editor._binding!!.stitchContainer as EditText).requestFocus()
        }
    }

}
