/*
 * The same completion path as the first replace callback: it sets RESULT_OK, closes the activity
 * and ignores any exception.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.app.Activity
import kotlin.jvm.functions.Function0

internal class GalleryActivityCollageNavigateAfterReplace2(
    private val collage: GalleryActivityCollage
) : Function0<Unit> {
    override fun invoke() = runCatching {
        // The result is set before finish so that it goes back with the closing activity.
        collage.setResult(Activity.RESULT_OK)
        collage.finish()
    }.getOrElse {}
}
