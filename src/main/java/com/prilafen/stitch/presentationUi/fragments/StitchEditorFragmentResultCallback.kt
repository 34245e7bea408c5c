/*
 * Handles two kinds of result for the stitch editor, chosen by classId. Id 0 is a permission
 * request whose result is a Boolean; any other id is a launched activity returning an
 * ActivityResult. A granted permission goes on to the fragment's save, and a denial shows a toast.
 * For activity results, the "where" extra decides whether the host activity finishes and what
 * result is passed back to its caller.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.project.common.utils.ConstantsCommon
import com.prilafen.stitch.presentationUi.activities.StitchActivity

class StitchEditorFragmentResultCallback(
    private val fragment: StitchEditorFragment,
    private val classId: Int,
) : ActivityResultCallback<Any> {
    override fun onActivityResult(value: Any) {
        when (classId) {
            0 -> {
                // The value is cast to Boolean, so the registration using classId 0 must use a
                // contract that yields Boolean, or the cast throws.
                if (value as Boolean) {
                    fragment.onSaveButtonClick()
                } else {
                    // _activity!! throws NullPointerException if the fragment's activity reference
                    // is already cleared.
                    val activity = fragment._activity!!
                    Toast.makeText(activity, "Permission required to save images.", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            else -> {
                val activityResult = value as ActivityResult
                // A cancelled or other non-OK result, missing data, a missing "where" extra or a
                // blank value all return here with no effect.
                if (activityResult.resultCode != Activity.RESULT_OK) return
                val where = activityResult.data?.getStringExtra("where") ?: return
                if (where.isBlank()) {
                    return
                }
                when (where) {
                    "home" -> {
                        // Returns RESULT_OK with backpress and the shared draft flag, then
                        // finishes the host; runCatching swallows any exception.
                        runCatching {
                            val resultIntent = Intent().apply {
                                putExtra("backpress", true)
                                putExtra("from_draft", ConstantsCommon.isDraft)
                            }
                            fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
                            fragment.activity?.finish()
                        }
                        return
                    }

                    "back" -> return

                    "makeAnOther" -> {
                        // Finishes the host only when it is a StitchActivity, and sets no result
                        // here before finishing.
                        runCatching {
                            fragment.activity.let {
                                if (it is StitchActivity) {
                                    it.finish()
                                }
                            }
                        }
                        return
                    }
                }
                // Every other non-blank where value reaches this point and is forwarded unchanged
                // to the caller with resultBack true and the draft flag, before the host finishes.
                val resultIntent = Intent().apply {
                    putExtra("resultBack", true)
                    putExtra("where", where)
                    putExtra("from_draft", ConstantsCommon.isDraft)
                }
                fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
                fragment.activity?.finish()
            }
        }
    }
}
