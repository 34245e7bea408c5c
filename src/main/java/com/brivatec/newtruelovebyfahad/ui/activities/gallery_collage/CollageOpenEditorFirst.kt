/*
 * Logs a gallery "next" event, then opens the collage editor and finishes the activity. The intent
 * carries only the path count as piece_size, not the paths themselves. Any exception from building
 * or starting the intent is swallowed by runCatching, while the event call sits outside it.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.content.Intent

import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity
import com.project.common.utils.eventForGalleryAndEditor

class CollageOpenEditorFirst(
    val activity: GalleryActivityCollage,
    val collage: GalleryActivityCollage,
    val pathList: List<String>
) : () -> Unit {

    override fun invoke() {
        eventForGalleryAndEditor("gallery_collage", "next", false)
        kotlin.runCatching {
            // The intent uses collage as its context while activity starts it; both are
            // GalleryActivityCollage instances.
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
