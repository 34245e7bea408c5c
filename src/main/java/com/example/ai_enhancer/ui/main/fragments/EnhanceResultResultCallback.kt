/*
 * Handles activity results for the enhancer result fragment and decides whether the host activity
 * closes and what it reports to its caller. In mode 0, an OK result that carries backpress true,
 * with ConstantsCommon.isSavedScreenHomeClicked set, is forwarded as backpress and the activity
 * finishes. Mode 1 routes on the where extra: home is forwarded, makeAnOther finishes, back is
 * ignored and any other value is passed upward. In both modes a result that is not RESULT_OK, or
 * that has no data, is ignored.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.project.common.utils.ConstantsCommon

class EnhanceResultResultCallback(
  private val enhanceResult: EnhanceResult,
  private val classId: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when(classId){
            0 -> {
                if(result.resultCode == AppCompatActivity.RESULT_OK ){
                    val data = result.data
                    if (data != null) {
                        if(data.getBooleanExtra("backpress", false)){
                            try {
                                if(ConstantsCommon.isSavedScreenHomeClicked){
                                    val intent = Intent()
                                    intent.putExtra("backpress", true)
                                    enhanceResult.activity?.setResult(AppCompatActivity.RESULT_OK, intent)
                                    enhanceResult.activity?.finish()
                                }
                            }catch (_:Throwable){}
                        }

                    }
                }
            }
            else ->{
                if(result.resultCode == AppCompatActivity.RESULT_OK ){
                    val data = result.data
                    if (data != null) {
                        // A missing extra becomes an empty string, so the blank check covers both
                        // missing and whitespace-only values and no result is set.
                        val where = data.getStringExtra("where") ?: ""
                        if (where.isBlank()) return
                        when(where){
                            "back" -> return
                            "home" ->{
                                try {
                                    // Home reports backpress plus the current
                                    // ConstantsCommon.isDraft flag to the caller, then finishes.
                                    val intent = Intent()
                                    intent.putExtra("backpress", true)
                                    intent.putExtra("from_draft", ConstantsCommon.isDraft)
                                    enhanceResult.activity?.setResult(AppCompatActivity.RESULT_OK, intent)
                                    enhanceResult.activity?.finish()
                                }catch (_:Throwable){}
                                return
                            }
                            "makeAnOther" ->{
                                try {
                                    // makeAnOther sets no result and finishes only when the host
                                    // is AIEnhancerActivity, so any other host stays open.
                                    val activity = enhanceResult.activity
                                    if(activity is AIEnhancerActivity){
                                        activity.finish()
                                    }
                                }catch (_:Throwable){}
                                return
                            }
                        }

                        // Any other where value is forwarded unchanged with resultBack true and
                        // the draft flag, then the activity finishes.
                        val intent = Intent()
                        intent.putExtra("resultBack", true)
                        intent.putExtra("where", where)
                        intent.putExtra("from_draft", ConstantsCommon.isDraft)
                        enhanceResult.activity?.setResult(AppCompatActivity.RESULT_OK, intent)
                        enhanceResult.activity?.finish()
                    }


                }
            }
        }
    }
}
