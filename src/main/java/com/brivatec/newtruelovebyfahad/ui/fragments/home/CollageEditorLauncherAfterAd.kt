/*
 * Builds and starts the same collage editor intent as CollageEditorLauncher, as a separate
 * callback object that CollageSelectionAdAction hands to showInterstitial as its second callback.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent

import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity

class CollageEditorLauncherAfterAd(
    private val fragment: HomeFragment,
    private val pathList: List<String>
) : () -> Unit {

    override fun invoke() {
        // The activity comes from the fragment's mActivity, while the intent's context comes from
        // mContext.
        fragment.mActivity.apply {
            startActivity(
                Intent(
                    fragment.mContext,
                    CollageEditorActivity::class.java
                ).apply {
                    putExtra(
                        "type",
                        1
                    )
                    putExtra(
                        "piece_size",
                        pathList.size
                    )
                    putExtra(
                        "theme_id",
                        1
                    )
                    // The paths are copied into a new ArrayList because putStringArrayListExtra
                    // takes an ArrayList, not a List.
                    putStringArrayListExtra(
                        "SELECTED_IMAGES", ArrayList(pathList)
                    )
                }
            )
        }
    }
}
