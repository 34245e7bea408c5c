/*
 * Clears the multi-fit editor's save-related state, then launches the save screen with the saved
 * image paths. Dismissing and clearing the dialog and resetting the save state all happen before
 * the launch, so they take effect even when the launch throws.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.content.Intent
import com.example.multi_fit_stitch.presentationUi.viewstate.SaveViewState
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon

internal class MultiFitEditorNavigateToSaveAndShare1(
    private val editor: MultiFitEditor,
    private val savedUris: MutableList<String>?
) : Function0<Unit> {
    override fun invoke() {
        // reset selections / UI
        editor.currentFeature = EditorBottomTypes.NONE

        // The dialog is dismissed only while it is showing and the fragment is visible and
        // attached, but the two dialog fields below are nulled either way.
        if (
            editor.bottomSheetProcessDialog?.isShowing == true &&
            editor.isVisible &&
            editor.isDetached.not()
        ) {
            editor.bottomSheetProcessDialog?.dismiss()
        }

        editor.bottomSheetProcessDialog = null
        editor.bottomSheetProcessDialogBinding = null

        editor.multiFitEditorViewModel._saveState.value = SaveViewState.Idle

        ConstantsCommon.colorFilterCode = 1

        // open SaveAndShareActivity by class name; failures are ignored
        runCatching {
            val ctx = editor._activity!!
            val clsName = "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
            val intent = Intent().apply { setClassName(ctx.applicationContext, clsName) }

            // A null savedUris gives a null extra; otherwise the paths go in as a new ArrayList.
            intent.putStringArrayListExtra("imagePathsMultiFit", savedUris?.let { ArrayList(it) })

            // tell the save screen which editor launched it
            intent.putExtra("from_editor", "multiFit")

            editor.saveActivityLauncher?.launch(intent)
            // Runs only when the lines above it did not throw.
            editor.alreadyAdShown = false
        }
    }
}
