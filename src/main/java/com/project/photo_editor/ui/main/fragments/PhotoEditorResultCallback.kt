/*
 * Handles activity results for two fragment kinds and picks its behavior by the classId given at
 * construction. Ids 0 and 1 treat the fragment as PhotoEditor and, on RESULT_OK, may pass a result
 * back and finish the host activity. Any other id treats it as SaveAndShare and shows a saved
 * notice. Every branch ignores results other than RESULT_OK, and the casts assume the caller pairs
 * each id with the matching fragment type.
 */
package com.project.photo_editor.ui.main.fragments

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.common.utils.createOrShowSnackBarSaved

class PhotoEditorResultCallback (private val fragment : Fragment, private val classId : Int) : ActivityResultCallback<ActivityResult>{
    override fun onActivityResult(result: ActivityResult) {
        when (classId)
        {
            0 -> {
                val frag=fragment as PhotoEditor
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing intent or extra counts as false, so only an explicit backpress of
                    // true continues.
                    val backPress = result.data?.getBooleanExtra("backpress", false) ?: false
                    if (backPress) {
                        kotlin.runCatching {
                            // The backpress is passed upward only when the global home-clicked
                            // flag is set; otherwise the editor stays open, and runCatching
                            // swallows any failure here.
                            if (ConstantsCommon.isSavedScreenHomeClicked) {
                                val intent = Intent()
                                intent.putExtra("backpress", true)
                                frag.activity?.setResult(Activity.RESULT_OK, intent)
                                frag.activity?.finish()
                            }
                        }
                    }
                }
            }
            1 -> {
                val frag=fragment as PhotoEditor
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // A null or blank destination falls through with no action.
                        val where = data.getStringExtra("where").orEmpty()
                        if (where.isNotBlank()) {
                            // "back" leaves the activity open. "home" returns backpress with the
                            // draft flag. Any other value is forwarded as resultBack together with
                            // the same where string, so the caller can route it.
                            when (where) {
                                "back" -> {}
                                "home" -> {
                                    runCatching {
                                        val intent = Intent()
                                        intent.putExtra("backpress", true)
                                        intent.putExtra("from_draft",ConstantsCommon.isDraft)
                                        frag.activity?.setResult(Activity.RESULT_OK, intent)
                                        frag.activity?.finish()
                                    }
                                }
                                "makeAnOther" -> {
                                    runCatching {
                                        // Finishes without setting a result, and only when the
                                        // host is a PhotoEditorActivity.
                                        if(frag.activity!=null && frag.activity is PhotoEditorActivity)frag.activity?.finish()
                                    }
                                }
                                else -> {
                                    runCatching {
                                        val intent = Intent()
                                        intent.putExtra("resultBack", true)
                                        intent.putExtra("where", where)
                                        intent.putExtra("from_draft",ConstantsCommon.isDraft)
                                        frag.activity?.setResult(Activity.RESULT_OK, intent)
                                        frag.activity?.finish()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val frag=fragment as SaveAndShare
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // The flag makes the saved notice appear at most once until something
                        // resets it.
                        if (!frag.alreadyShownSaved) {
                            frag.alreadyShownSaved = true
                            frag.mActivity?.apply {
                                // The top margin comes from PhotoEditorActivity when that is the
                                // host, otherwise 0.
                                createOrShowSnackBarSaved(if (this is PhotoEditorActivity) this.getMarginTop() else 0 , this ,frag._binding?.rootView)
                            }
                        }
                    }catch (e:Exception){
                        Log.e("TAG", "showSaveSuccess: ",e)
                    }
                }
            }
        }
    }
}
