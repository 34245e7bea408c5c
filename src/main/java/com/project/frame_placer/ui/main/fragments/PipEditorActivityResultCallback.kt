package com.project.frame_placer.ui.main.fragments

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.project.common.utils.ConstantsCommon

/**
 * [kind] 0 handles the result for a [PipEditor].
 */
class PipEditorActivityResultCallback(
    private val fragment: Fragment,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // For kind 0 the fragment must be a PipEditor, or this cast throws.
                val context = fragment as PipEditor
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    // Only an OK result with backpress=true is acted on. A missing extra counts as
                    // false.
                    if (data?.getBooleanExtra("backpress", false) == true) {
                        try {
                            if (ConstantsCommon.isSavedScreenHomeClicked) {
                                // Passes backpress=true on to this activity's caller before
                                // finishing, so the same check can repeat one level out.
                                val intent = Intent()
                                intent.putExtra("backpress", true)
                                context.activity?.setResult(Activity.RESULT_OK, intent)
                                context.activity?.finish()
                            }
                        } catch (_: Throwable) {
                        }
                    }
                }
            }
            // Other kinds answered the fragment save screen (SaveAndShare), another version of
            // SaveAndShareActivity that stays out of the build.
            else -> Unit
        }
    }
}
