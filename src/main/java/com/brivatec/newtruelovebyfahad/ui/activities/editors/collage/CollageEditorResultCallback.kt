/*
 * Routes the results of activities launched from the collage editor back into it. A picked
 * replacement image is handed to an interstitial ad call with two actions that both swap it in. A
 * save-and-share result is turned into a flag change or an activity result, and can finish the
 * editor. The picked path arrives through the shared list CollageEditorActivity.newImageList, not
 * through the result Intent.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.project.common.utils.ConstantsCommon

// id 0 handles a picked replacement image, any other id handles the save and share result
class CollageEditorResultCallback(
    private val activity: CollageEditorActivity, private val id: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (id) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // The list is shared companion state, so it is emptied after reading. That way
                    // a stale path cannot be replayed on the next pick.
                    val newImageList = CollageEditorActivity.newImageList
                    if (newImageList.isNotEmpty()) {
                        // Only the first path is used. For example, the list [a, b] replaces with
                        // a and drops b.
                        val path = newImageList.first()
                        newImageList.clear()
                        // Both actions call replaceImage with the same path.
                        activity.showInterstitial(
                            ReplaceImageFirstAction(activity, path),
                            ReplaceImageSecondAction(activity, path),
                            Constants.showReplaceAd
                        )
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    if (data != null) {
                        // A missing extra becomes an empty string and is ignored, so the editor
                        // stays open.
                        val where = data.getStringExtra("where") ?: ""
                        if (where.isBlank()) return
                        when (where) {
                            "back" -> ConstantsCommon.fromSaveAndShare = false
                            "home" -> runCatching {
                                // Returning to home sets "backpress" together with the draft flag.
                                // This tells the caller to treat it as a back press.
                                val intent = Intent().putExtra("backpress", true)
                                intent.putExtra("from_draft", ConstantsCommon.isDraft)
                                activity.setResult(Activity.RESULT_OK, intent)
                                activity.finish()
                            }

                            "makeAnOther" -> runCatching {
                                // Here the editor finishes without setting a result.
                                activity.finish()
                            }

                            else -> {
                                // Any other destination is forwarded unchanged under "where" with
                                // "resultBack" set. The caller then decides where to go.
                                val intent = Intent().putExtra("resultBack", true)
                                intent.putExtra("where", where)
                                intent.putExtra("from_draft", ConstantsCommon.isDraft)
                                activity.setResult(Activity.RESULT_OK, intent)
                                activity.finish()
                            }
                        }
                    }
                }
            }
        }
    }
}
