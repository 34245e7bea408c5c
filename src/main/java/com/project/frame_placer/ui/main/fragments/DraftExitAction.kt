/*
 * Finishes the frame editor's host activity when run as a no-argument callback, first dismissing
 * the editor's process dialog if it is showing; the shared isSavedScreenHomeClicked flag decides
 * whether RESULT_OK with the backpress extra is set.
 */
package com.project.frame_placer.ui.main.fragments

import android.app.Activity
import android.content.Intent

import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.activity.FramePlacerActivity

internal class DraftExitAction(
    private val activity: Activity, private val editor: FrameEditor
) : Function0<Unit> {
    override fun invoke() {
        // Every exception in the body is swallowed, including a ClassCastException when the
        // activity is not a FramePlacerActivity.
        runCatching {
            // Nothing happens once the activity is finishing or destroyed, so repeated calls do
            // not finish it twice.
            if (!(activity as FramePlacerActivity).isFinishing && !(activity as FramePlacerActivity).isDestroyed) {
                if (editor.bottomSheetProcessDialog != null && editor.bottomSheetProcessDialog!!.isShowing && editor.isVisible && !editor.isDetached) editor.bottomSheetProcessDialog?.dismiss()
                if (!ConstantsCommon.isSavedScreenHomeClicked) {
                    activity.finish()
                } else {
                    runCatching {
                        val intent = Intent()
                        intent.putExtra("backpress", true)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }

            }
        }
    }
}
