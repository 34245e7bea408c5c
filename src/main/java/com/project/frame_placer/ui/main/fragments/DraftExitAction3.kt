/*
 * Closes the frame editor's host activity when invoked, hiding the process dialog first, and
 * returns RESULT_OK with the backpress extra only when the shared saved-screen home flag is set.
 */
package com.project.frame_placer.ui.main.fragments

import android.app.Activity
import android.content.Intent

import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.activity.FramePlacerActivity

internal class DraftExitAction3(
    private val activity: Activity,
    private val editor: FrameEditor,
) : Function0<Unit> {
    override fun invoke() {
        if (!(activity as FramePlacerActivity).isFinishing && !(activity as FramePlacerActivity).isDestroyed) {

            // The dialog is dismissed only while it exists and is showing and the editor fragment
            // is visible and attached; otherwise it is left alone.
            if (editor.bottomSheetProcessDialog != null && editor.bottomSheetProcessDialog!!.isShowing && editor.isVisible && !editor.isDetached) editor.bottomSheetProcessDialog?.dismiss()

            if (!ConstantsCommon.isSavedScreenHomeClicked) {
                activity.finish()
            } else {
                // Only this branch is guarded, so a failure in setResult or finish here is
                // swallowed.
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
