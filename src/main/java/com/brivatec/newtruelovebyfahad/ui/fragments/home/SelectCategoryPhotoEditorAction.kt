/*
 * Handles a photo-editor category tap. It logs a category-click event for MainActivity hosts, then
 * runs the interstitial step chosen by Constants.homeNewInterStrategy. Every callback handed to
 * either path opens PhotoEditorActivity, so the editor opens whichever callback the ad step calls.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.example.ads.admobs.utils.homeInterstitial

internal class SelectCategoryPhotoEditorAction(
    private val fragment: HomeFragment,
    private val from: String
) : Function0<Unit> {
    override fun invoke() {
        // runCatching swallows any exception from the logging or ad calls, so a failure leaves the
        // tap with no effect instead of crashing.
        runCatching {
            if (fragment.mActivity is MainActivity) {
                MainActivity.eventForCategoryClick(
                    FrameObject(
                        "home",
                        null,
                        "photo_editor",
                        from,
                    2027
                    )
                )
            }
            // The new path gets a single continuation, which reloads an interstitial before
            // opening the editor.
            if (Constants.homeNewInterStrategy) {
                fragment.activity?.showNewInterstitial(
                    fragment.activity?.homeInterstitial(),
                    SelectCategoryPhotoEditorLaunchAction(fragment)
                )
            } else {
                // Both callbacks launch the same editor intent, so either outcome of the old ad
                // step reaches the editor; Constants.photoEditorShowAd is the show flag here.
                fragment.mActivity.showInterstitial(
                    SelectCategoryPhotoEditorFailedAction(fragment),
                    SelectCategoryPhotoEditorCancelAction(fragment),
                    Constants.photoEditorShowAd
                )
            }
        }
    }
}
