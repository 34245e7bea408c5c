/*
 * Works the same way for a mutable path list: it logs the "next" event, then starts the collage
 * editor with FLAG_ACTIVITY_FORWARD_RESULT and the type, piece_size and theme_id extras, and then
 * finishes. Failures inside runCatching are dropped without logging, and the activity then stays
 * open.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.content.Intent

import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity
import com.project.common.utils.eventForGalleryAndEditor

class CollageOpenEditorSecond(
    val activity: GalleryActivityCollage,
    val collage: GalleryActivityCollage,
    val pathList: MutableList<String>
) : () -> Unit {
    override fun invoke() {
        eventForGalleryAndEditor("gallery_collage", "next", false)
        kotlin.runCatching {
            val intent = Intent(collage, CollageEditorActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_FORWARD_RESULT
                )
                putExtra("type", 1)
                putExtra("piece_size", pathList.size)
                putExtra("theme_id", 1)
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
