/*
 * Handles results returned to MainActivity, with the constructor's classId choosing the branch.
 * For classId 0 it reads three extras from the returned intent and removes the draft being edited
 * when the result came from a draft. It then either goes back to the home screen on a back press,
 * or routes to the screen named by the where extra: collage, a frames list, the photo editor or
 * enhancer behind a storage permission check, or home. Any other classId only flags the activity
 * for recreation on RESULT_OK.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.Manifest
import android.app.Activity
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.brivatec.newtruelovebyfahad.utils.printLog
import com.brivatec.newtruelovebyfahad.MainScreenNavigationDirections
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityResultCallback(private val activity: MainActivity,private val classId: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (classId) {
            0 -> {
                // A cancelled or failed result is ignored entirely, including draft removal.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // A null intent or missing extras fall back to false and an empty string. For
                    // example, a bare RESULT_OK with no data takes the non-back-press path,
                    // matches no where value and does nothing.
                    val fromDraft = data?.getBooleanExtra("from_draft", false) ?: false
                    val isBackPress = data?.getBooleanExtra("backpress", false) ?: false
                    val where = data?.getStringExtra("where") ?: ""
                    if (isBackPress) {
                        // A parentId of -1 means there is no draft to remove. Otherwise removal
                        // runs on the IO dispatcher in the activity's lifecycleScope, so it is
                        // cancelled if the activity is destroyed first.
                        if (fromDraft && ConstantsCommon.parentId != -1L) {
                            runCatching {
                                activity.lifecycleScope.launch(Dispatchers.IO) {
                                    removeDraft(activity, ConstantsCommon.parentId)
                                }
                            }
                        }
                        // The editors pass the save screen's "home" on as a back press: the
                        // home tab shows again, and any navigation failure is swallowed.
                        runCatching { activity.showHomeScreen() }
                    } else {
                        // The draft is removed on this path too, before routing, so a draft result
                        // loses its draft whether or not the user backed out.
                        if (fromDraft && ConstantsCommon.parentId != -1L) {
                            runCatching {
                                activity.lifecycleScope.launch(Dispatchers.IO) {
                                    removeDraft(activity, ConstantsCommon.parentId)
                                }
                            }
                        }
                        if (where.isNotEmpty() && where == "collage") {
                            activity.openCollage()
                        } else if (where.isNotEmpty() && where == "template") {
                            // The lowercased label is passed as both navigation arguments to the
                            // frames list.
                            val text = "Layout\ud83d\uddbc\ufe0f".lowercase()
                            activity.navController?.navigate(
                                MainScreenNavigationDirections.actionGlobalNavFramesFragment(
                                    text, text
                                )
                            )
                        } else if (where.isNotEmpty() && where == "edit_photo") {
                            try {
                                // Android 13 (TIRAMISU) and newer ask for the media-images
                                // permission; older versions ask for read and write external
                                // storage.
                                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                                } else {
                                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                }
                                activity.checkAndRequestPermissions(
                                    *permissions,
                                    action = PhotoEditorAction(activity),
                                    declineAction = PhotoEditorEmptyAction
                                )
                            } catch (e: Exception) {
                                // A failure while requesting permissions is only logged, not
                                // propagated, and nothing is opened.
                                printLog(activity, e.message.toString())
                            }
                        } else if (where.isNotEmpty() && where == "collage") {
                            activity.openCollage()
                        } else if (where.isNotEmpty() && where == "enhancer") {
                            // The enhancer needs the network, so without it a toast is shown and
                            // no permission is requested.
                            if (ConstantsCommon.isNetworkAvailable) {
                                try {
                                    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                                    } else {
                                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    }
                                    activity.checkAndRequestPermissions(
                                        *permissions,
                                        action = EnhancerAction(activity),
                                        declineAction = EnhancerEmptyAction
                                    )
                                } catch (e: Exception) {
                                    printLog(activity, e.message.toString())
                                }
                            } else {
                                Toast.makeText(activity, activity.resources.getString(R.string.no_internet_connect_found_please_try_again), Toast.LENGTH_SHORT).show()
                            }
                        } else if (where.isNotEmpty() && where == "overlay") {
                            // Same as the template branch, with the overlay label.
                            val text = "Overlay Effects".lowercase()
                            activity.navController?.navigate(
                                MainScreenNavigationDirections.actionGlobalNavFramesFragment(
                                    text, text
                                )
                            )
                        } else if (where.isNotEmpty() && where == "home") {
                            runCatching { activity.showHomeScreen() }
                        }
                    }
                }
            }
            else -> {
                // Other callers only set isRecreate on success; nothing is recreated here, so the
                // flag is left for the activity to act on.
                if (result.resultCode == Activity.RESULT_OK) {
                    runCatching {
                        activity.isRecreate = true
                        Log.i("TAG", "onResumesuper: recreate")
                    }
                }
            }
        }
    }
}
