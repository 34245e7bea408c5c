/*
 * Callback on the older interstitial path that starts PhotoEditorActivity through the parent
 * activity's activity launcher.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity

internal class SelectCategoryPhotoEditorFailedAction(
    private val fragment: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        // runCatching keeps a launch exception from propagating back into the ad code that calls
        // this.
        runCatching {
            val intent = Intent(fragment.mActivity, PhotoEditorActivity::class.java)
            fragment.parentActivity?.activityLauncher?.launch(intent)
        }
    }
}
