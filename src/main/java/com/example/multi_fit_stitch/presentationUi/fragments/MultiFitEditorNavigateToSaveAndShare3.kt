/*
 * Resets the editor's save-related state and the rewarded-ad flag, then launches the save screen
 * with the saved image paths and a fromMultiFit extra set to true. The resets come before
 * runCatching, so they stay in effect even if the launch fails.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.content.Intent
import com.example.ads.Constants
import com.example.multi_fit_stitch.presentationUi.viewstate.SaveViewState
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon

internal class MultiFitEditorNavigateToSaveAndShare3(
    private val editor : MultiFitEditor,
    private val savedUris: MutableList<String>?
) : Function0<Unit> {
    override fun invoke() {
        ConstantsCommon.colorFilterCode = 1
        editor.currentFeature = EditorBottomTypes.NONE

        // Dismissing needs a dialog that is showing in a visible, attached fragment; clearing the
        // two fields below does not.
        if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
            editor.bottomSheetProcessDialog?.dismiss()
        }

        editor.bottomSheetProcessDialog = null
        editor.bottomSheetProcessDialogBinding = null

        editor.multiFitEditorViewModel._saveState.value = SaveViewState.Idle
        if (Constants.rewardedShown){Constants.rewardedShown=false}

        runCatching {
            val ctx = editor._activity!!
            val clsName = "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"

            val intent = Intent().apply {
                setClassName(ctx.applicationContext, clsName)
                putExtra("fromMultiFit", true)
            }
            // When savedUris is null the extra is null; otherwise it holds a new ArrayList of the
            // paths.
            intent.putStringArrayListExtra("imagePathsMultiFit", savedUris?.let { ArrayList(it) })
            intent.putExtra("from_editor", "multiFit")
            editor.saveActivityLauncher?.launch(intent)
            // Reset only after the launch returns without throwing.
            editor.alreadyAdShown = false
        }
    }

}
