/*
 * Starts the collage editor activity from the home fragment's activity, handing over the picked
 * image paths with fixed type and theme extras.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent

import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity

class CollageEditorLauncher(
    private val fragment: HomeFragment,
    private val pathList: List<String>
) : () -> Unit {

    override fun invoke() {
        fragment.mActivity.apply {
            startActivity(Intent(fragment.mContext, CollageEditorActivity::class.java).apply {
                putExtra("type", 1)
                // piece_size follows the path count, so three picked images give 3.
                putExtra("piece_size", pathList.size)
                putExtra("theme_id", 1)
                putStringArrayListExtra("SELECTED_IMAGES", ArrayList(pathList))
            })
        }
    }
}
