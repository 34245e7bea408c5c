/*
 * Behaves like ObserverDraftDismissFinishChecked: it dismisses a showing process dialog and
 * finishes the activity, but only while the activity is neither finishing nor destroyed.
 */
package com.project.blend_effect.ui.main.fragments

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity

internal class ObserverDraftDismissFinishChecked2(
    private val myActivity: Activity,
    private val editor: BlendEditor,
) : () -> Unit {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)

    override fun invoke() {
        // isFinishing and isDestroyed belong to Activity itself, so the cast adds only a
        // requirement on the activity's type. Any other activity type throws here, before the try.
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
