/*
 * Handles results coming back to the editor from screens it launched, and decides whether the
 * editor's activity should finish and with what result. Type 0 only reacts to a back-press flag.
 * Other types route on a "where" string, passing home, draft and target details up to the
 * activity's caller.
 */
package com.project.frame_placer.ui.main.fragments

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.activity.FramePlacerActivity

// type 0 handles the return from the save screen, any other type the return carrying a "where" target
class FrameEditorResultCallback(val editor: FrameEditor, val type: Int): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(type){
            0->{
                // Only RESULT_OK is handled; a cancel, or a result with no intent, leaves the
                // editor open.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val backPress = data?.getBooleanExtra("backpress",false) ?: false
                    if (backPress){
                        try {
                            // The activity finishes only when the saved screen reported its home
                            // button; otherwise the user stays in the editor.
                            if (ConstantsCommon.isSavedScreenHomeClicked) {
                                val mIntent = Intent()
                                mIntent.putExtra("backpress", true)
                                editor.activity?.setResult(Activity.RESULT_OK, mIntent)
                                editor.activity?.finish()
                            }
                        }catch (_: Throwable){}
                    }
                }
            }
            else->{
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data!=null){
                        // A missing or blank target, such as "  ", does nothing.
                        val where = data.getStringExtra("where") ?: ""
                        if (where.isNotBlank()) {
                            // "back" has an empty branch, so it leaves the editor as it is.
                            when (where) {
                                "home" -> {
                                    // Home finishes the activity with backpress and the current
                                    // draft flag in the result.
                                    try {
                                        val mIntent = Intent()
                                        mIntent.putExtra("backpress", true)
                                        mIntent.putExtra("from_draft", ConstantsCommon.isDraft)
                                        editor.activity?.setResult(Activity.RESULT_OK, mIntent)
                                        editor.activity?.finish()
                                    }catch (_: Throwable){}
                                }
                                "back" -> {
                                }
                                "makeAnOther" -> {
                                    // makeAnOther finishes a FramePlacerActivity without setting a
                                    // result.
                                    try {
                                        if (editor.activity != null && editor.activity is FramePlacerActivity) {
                                            (editor.activity as FramePlacerActivity).finish()
                                        }
                                    }catch (_: Throwable){}
                                }
                                else -> {
                                    // Any other target is passed up unchanged under "where" with
                                    // resultBack set, and then the activity finishes.
                                    val mIntent = Intent()
                                    mIntent.putExtra("resultBack", true)
                                    mIntent.putExtra("where", where)
                                    mIntent.putExtra("from_draft", ConstantsCommon.isDraft)
                                    editor.activity?.setResult(Activity.RESULT_OK, mIntent)
                                    editor.activity?.finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
