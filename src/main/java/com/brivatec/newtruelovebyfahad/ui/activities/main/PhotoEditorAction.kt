/*
 * Opens PhotoEditorActivity through the activity's result launcher after showInterstitial, passing
 * a literal true where the other actions pass a Constants flag.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.content.Intent
import com.example.ads.admobs.utils.showInterstitial
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity

class PhotoEditorAction (
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // Exceptions from the ad call or from either launch are swallowed, so a failed launch
        // leaves no error behind.
        runCatching {
                activity.showInterstitial(
                    {
                        activity.activityLauncher.launch(Intent(activity, PhotoEditorActivity::class.java))
                    },
                    {
                        activity.activityLauncher.launch(Intent(activity, PhotoEditorActivity::class.java))
                    },
                    true
            )
        }
    }
}
