/*
 * Handles two kinds of activity result for the editor, chosen by classId. One is a permission
 * answer that either triggers saving or shows a toast. The other is a launched screen's result
 * whose "where" extra decides whether the host activity finishes, and with what result. Because
 * one callback type serves both cases, result is cast according to classId.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity
import com.project.common.utils.ConstantsCommon

internal class MultiFitEditorResultCallback(
    private val editor: MultiFitEditor,
    private val classId: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        // A classId of 0 expects a Boolean permission result; any other value expects an
        // ActivityResult.
        when(classId){
            0 -> {
                (result as Boolean).let { isGranted ->
                    if (isGranted) {
                        editor.onSaveButtonClick()
                    } else {
                        Toast.makeText(editor._activity!!, "Permission required to save images.", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                val result = result as ActivityResult
                try{
                    // A cancelled result and a missing "where" extra both yield an empty string,
                    // so none of the branches below run.
                    val whereIs = if (result.resultCode == Activity.RESULT_OK) {
                        val dataIntent = result.data
                        dataIntent?.getStringExtra("where") ?: ""
                    } else {
                        ""
                    }
                    if (whereIs.isNotBlank()) {
                        // "back" is a recognised value that leaves the activity open and does
                        // nothing here.
                        when (whereIs) {
                            "back" -> {

                            }
                            "home" -> {
                                // runCatching drops any error from setting the result or
                                // finishing, so the "home" branch never reaches the outer catch.
                                runCatching {
                                    Intent().apply {
                                        putExtra("backpress", true)
                                        putExtra("from_draft", ConstantsCommon.isDraft)
                                        editor.activity?.setResult(Activity.RESULT_OK, this)
                                        editor.activity?.finish()
                                    }
                                }
                            }

                            "makeAnOther" -> {
                                runCatching {
                                    editor.activity?.also {
                                        // Only a MultiFitActivity host is finished, and no result
                                        // is set first; other hosts stay open.
                                        if(it is MultiFitActivity){
                                            it.finish()
                                        }
                                    }
                                }
                            }

                            else -> {
                                // Any other destination is passed back with resultBack set to
                                // true, so the caller can read where and from_draft itself.
                                Intent().apply {
                                    putExtra("resultBack", true)
                                    putExtra("where", whereIs)
                                    putExtra("from_draft", ConstantsCommon.isDraft)
                                    editor.activity?.setResult(Activity.RESULT_OK, this)
                                    editor.activity?.finish()
                                }
                            }
                        }
                    }
                }catch (e: Throwable){
                    Log.e("MultiFitEditor", "registerSaveLauncher: error $e")
                }
            }
        }
    }
}
