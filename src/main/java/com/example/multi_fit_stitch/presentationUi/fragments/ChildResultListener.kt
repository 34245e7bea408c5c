/*
 * Handles the result a child panel sends back. It always hides the child fragment and frees the
 * feature guard. When the result came from the background gallery, it also pushes the chosen
 * background image into both view models.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.os.Bundle
import android.util.Log

import com.project.common.enum_classes.BgResultEnum
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.states.BackgroundState

import kotlin.jvm.functions.Function2

class ChildResultListener(val editor: MultiFitEditor) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // The "addOrBg" entry names which flow produced the result. A missing key gives null,
        // which matches no value and skips the background update.
        val backgroundType = bundle.getString("addOrBg")
        // Hidden for every result, whatever its key or content.
        editor.hideFragment(editor.childFragmentManager)
        if (backgroundType == BgResultEnum.BACKGROUND_GALLERY.value) {
            // An empty original path means no image was picked, so the current background is kept.
            if (editor.multiFitEditorViewModel.imageBackgroundPath.originalPath.isNotEmpty()) {
                val imageBackgroundPath = editor.multiFitEditorViewModel.imageBackgroundPath
                val backgroundViewModel = editor.backgroundViewModel
                Log.d("BackgroundViewModel", "updateBackGroundPhoto: newPhoto $imageBackgroundPath")
                // startEditing runs before the new state is emitted. The same Image state is then
                // written to the editor view model, so both hold the same background.
                backgroundViewModel.startEditing()
                backgroundViewModel._backgroundState.value = BackgroundState.Image(imageBackgroundPath)
                editor.multiFitEditorViewModel.backgroundState = BackgroundState.Image(imageBackgroundPath)
            }
        }
        // Reopens BottomTypeClickHandler so the next bottom-bar tap is accepted.
        editor.currentFeature = EditorBottomTypes.NONE
    }
}
