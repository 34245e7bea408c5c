/*
 * Clears the editor's paid-feature state once ads are removed. It hides the pro and watermark
 * layouts, tells the view model to drop the watermark, and clears showProLayout and isPaid. A
 * false value does nothing.
 */
package com.project.photo_editor.ui.main.fragments

import android.view.View
import com.project.common.enum_classes.EditorBottomTypes
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState

fun onRemoveAds(editor: PhotoEditor, data: Boolean) {
    when (editor) {
        is PhotoEditor -> {
            when (data) {
                true -> {
                    var addHistoryAdded = false

                    // This is read before the layout is hidden below, so it records whether the
                    // pro layout was showing when ads were removed.
                    if (editor.binding.proLayout.visibility == View.VISIBLE) {
                        addHistoryAdded = true
                    }
                    editor.binding.proLayout.visibility = View.GONE
                    editor.frameEditorViewModel.removeWaterMark = true
                    editor.binding.waterMarkLayout.visibility = View.GONE
                    editor.showProLayout = false
                    editor.isPaid = false
                    // Only the open feature's pro tags are cleared, and only if the pro layout had
                    // been visible. For example, FRAME with it visible posts RemovePro to
                    // framesViewModel's state; any other feature leaves the tags alone.
                    when (editor.currentFeature) {
                        EditorBottomTypes.FILTERS -> {
                            if (addHistoryAdded) {
                                editor.filterViewModel.removeProTags()
                            }
                        }

                        EditorBottomTypes.FRAME -> {
                            if (addHistoryAdded) {
                                editor.framesViewModel._state.value = FrameFetchingViewState.RemovePro
                            }
                        }

                        else -> {

                        }
                    }
                }

                else -> Unit
            }
        }
    }
}
