/*
 * Resets the editor's save-related state and clears the rewarded-ad flag. It then launches the
 * save screen with the saved image paths and a fromMultiFit extra set to true. Everything before
 * runCatching takes effect even if building or launching the intent throws.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.content.Intent
import com.example.ads.Constants
import com.example.multi_fit_stitch.presentationUi.viewstate.SaveViewState
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon

internal class MultiFitEditorNavigateToSaveAndShare2(
    private val editor: MultiFitEditor,
    private val savedUris: MutableList<String>?
) : Function0<Unit> {
    override fun invoke() {
        ConstantsCommon.colorFilterCode = 1
        editor.currentFeature = EditorBottomTypes.NONE

        // The dialog is dismissed only when it is showing, visible and attached, but its fields
        // are nulled in every case.
        if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
            editor.bottomSheetProcessDialog?.dismiss()
        }

        editor.bottomSheetProcessDialog = null
        editor.bottomSheetProcessDialogBinding = null

        editor.multiFitEditorViewModel._saveState.value = SaveViewState.Idle
        if (Constants.rewardedShown){Constants.rewardedShown=false}

        runCatching {
            // A null _activity throws here and runCatching absorbs the error, so nothing is
            // launched and alreadyAdShown keeps its value.
            val ctx = editor._activity!!
            val clsName = "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"

            val intent = Intent().apply {
                setClassName(ctx.applicationContext, clsName)
                putExtra("fromMultiFit", true)
            }

            intent.putStringArrayListExtra("imagePathsMultiFit", savedUris?.let { ArrayList(it) })

            intent.putExtra("from_editor", "multiFit")

            editor.saveActivityLauncher?.launch(intent)
            editor.alreadyAdShown = false
        }
    }

}
