/*
 * Callable action that sends the user on once a frame query response is ready. A missing frame
 * shows a retry toast. A frame whose editor equals the blend menu title opens the blend editor,
 * and any other frame opens the frame placer. Each branch ends by asking the view model to clear
 * the frame, and the download dialog reference is nulled last.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.enums.MainMenuOptions
import com.project.frame_placer.ui.main.activity.FramePlacerActivity

internal class FrameLoadedAction(
    private val response: Response<*>,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        try {
            // Branches are tested in order, so null data or a null frame is caught before the
            // editor is compared. For example, frame.editor equal to MainMenuOptions.BLEND.title
            // takes the second branch.
            when {
                (response.data as GetFrameQuery.Data?)?.frame == null -> {
                    // A missing frame opens no screen, and clearing the frame leaves nothing stale
                    // for a later pick.
                    Toast.makeText(
                        activity,
                        "Please try again", Toast.LENGTH_SHORT
                    ).show()
                    activity.apiViewModel.clearFrame(true)
                }
                (response.data as GetFrameQuery.Data?)?.frame?.editor == MainMenuOptions.BLEND.title -> {
                    Log.i("TAG", "initClickMainelseif: ${(response.data as GetFrameQuery.Data?)?.frame}")
                    val intent = Intent(activity, BlendEffectEditorActivity::class.java)
                    activity.activityLauncher.launch(intent)
                    activity.apiViewModel.clearFrame(true)
                }
                else -> {
                    Log.i("TAG", "initClickMainelse: ${(response.data as GetFrameQuery.Data?)?.frame}")
                    // Any editor value other than the blend title, null included, lands here.
                    val intent = Intent(activity, FramePlacerActivity::class.java)
                    activity.activityLauncher.launch(intent)
                    activity.apiViewModel.clearFrame(true)
                }
            }
        } catch (e: Exception) {
        }
        // This sits outside the try, so the reference is cleared even when a cast or launch inside
        // the branches throws.
        activity.downloadDialog = null
    }

}
