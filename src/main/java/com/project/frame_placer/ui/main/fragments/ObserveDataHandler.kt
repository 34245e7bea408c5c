/*
 * Reacts to each frame-fetch response and drives the shared enableClicks flag around it. Loading
 * turns clicks off. Success waits for the downloading dialog to close, then either reports a
 * missing frame and restores the earlier selection, or stores the frame, opens the matching editor
 * on an IO coroutine and calls observeFrameTask. Error turns clicks back on, restores the earlier
 * selection and closes the dialog.
 */
package com.project.frame_placer.ui.main.fragments

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon.currentFrameFeature
import com.project.common.utils.ConstantsCommon.currentFrameMain
import com.project.common.utils.ConstantsCommon.enableClicks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.onDismissDialog

class ObserveDataHandler(private val owner: BaseFrames) : Function1<Response<*>, Unit> {
    override fun invoke(data: Response<*>) {
        if (data is Response.Loading) {
            enableClicks = false
        } else if (data is Response.Success) {
            // Everything here runs only after the dialog is dismissed. With no dialog, the
            // fallback below only turns clicks back on, so the response is dropped and clearFrame
            // is not called.
            owner.downloadingDialog?.let { dialog ->
                onDismissDialog(dialog) {
                    // A null payload and a payload without a frame both take the retry path.
                    if ((data.data as GetFrameQuery.Data?)?.frame == null) {
                        // runCatching keeps a failing toast from throwing here; with no activity,
                        // no toast is shown.
                        owner.activity?.runCatching {
                            Toast.makeText(
                                this,
                                "Please try again",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        enableClicks = true
                        // Puts back the selection that was current before this fetch, so the list
                        // does not stay on the frame that failed.
                        owner.previousSelectedId?.let { owner.frameEditorViewModel.selectedId = it }
                    } else {
                        owner.lifecycleScope.launch(Dispatchers.IO) {
                            // Clicks stay off while the editor is being set up.
                            enableClicks = false

                            currentFrameFeature = (data.data as GetFrameQuery.Data?)?.frame
                            currentFrameMain = null

                            currentFrameMain?.let {
                                when (it.editor) {
                                    "Collage Frames" -> owner.initEditor(it)
                                    "Pip" -> owner.initPipEditor(it)
                                    "Dual" -> owner.initEditor(it)
                                    "Solo" -> owner.initEditor(it)
                                    "Shape" -> owner.initShapeEditor(it)
                                    "Greeting" -> owner.initGreetingEditor(it)
                                    "Multiplex" -> owner.initEditor(it)
                                    else -> {}
                                }
                            }
                                ?: currentFrameFeature?.let {
                                    // Editor names must match exactly; "Collage Frames", "Dual",
                                    // "Solo" and "Multiplex" all go to initEditor, and an unknown
                                    // name opens no editor.
                                    when (it.editor) {
                                        "Collage Frames" -> owner.initEditor(it)
                                        "Pip" -> owner.initPipEditor(it)
                                        "Dual" -> owner.initEditor(it)
                                        "Solo" -> owner.initEditor(it)
                                        "Shape" -> owner.initShapeEditor(it)
                                        "Greeting" -> owner.initGreetingEditor(it)
                                        "Multiplex" -> owner.initEditor(it)
                                        else -> {}
                                    }
                                }

                            // The frame's lock (the tick tells free from premium), its place in the
                            // list and the ratio request (observeFrameTask, as after the grid).
                            owner.observeFrameTask()
                        }
                    }
                    // Runs right after the coroutine is launched, without waiting for it, and also
                    // after the missing-frame path.
                    owner.apiViewModel.clearFrame(true)
                }
            }
                ?: kotlin.run {
                    enableClicks = true
                }
        } else if (data is Response.Error) {
            if (!enableClicks) {
                enableClicks = true
            }
            // Same restore as on the missing-frame path, so a failed fetch leaves the earlier
            // selection in place.
            owner.previousSelectedId?.let { owner.frameEditorViewModel.selectedId = it }
            owner.downloadingDialog?.let { dialog ->
                onDismissDialog(dialog) {}
            }
        }
    }
}
