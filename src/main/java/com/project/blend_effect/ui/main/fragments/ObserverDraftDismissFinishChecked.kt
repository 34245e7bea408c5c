/*
 * Does the same dismiss-then-finish step as ObserverDraftDismissFinish. It skips everything when
 * the activity is already finishing or destroyed.
 */
package com.project.blend_effect.ui.main.fragments

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity

internal class ObserverDraftDismissFinishChecked(
    private val myActivity: Activity,
    private val editor: BlendEditor
) : () -> Unit {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun invoke() {
        // The cast requires a BlendEffectEditorActivity. Any other activity throws
        // ClassCastException here, outside the try, so the exception reaches the caller instead of
        // being swallowed.
        if (!(myActivity as BlendEffectEditorActivity).isFinishing && !myActivity.isDestroyed) {
            try {
                if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
                    editor.bottomSheetProcessDialog?.dismiss()
                }

                myActivity.finish()
            } catch (_: Throwable) {
            }
        }
    }
}
