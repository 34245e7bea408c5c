/*
 * Continuation for the new interstitial path. It first requests another home interstitial, then
 * opens PhotoEditorActivity through the parent activity's launcher.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent
import com.example.ads.admobs.utils.loadNewInterstitialWithoutStrategyCheck
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.example.ads.admobs.utils.homeInterstitial

internal class SelectCategoryPhotoEditorLaunchAction(
    private val fragment: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        // The load is requested before the launch, with a load callback whose body is empty.
        fragment.activity?.loadNewInterstitialWithoutStrategyCheck(
            fragment.activity?.homeInterstitial(),
            SelectCategoryPhotoEditorLoadEmptyAction
        )
        // Only the launch sits inside runCatching; an exception from the load call above is not
        // caught here.
        runCatching {
            val intent = Intent(fragment.mActivity, PhotoEditorActivity::class.java)
            fragment.parentActivity?.activityLauncher?.launch(intent)
        }
    }
}
