/*
 * Ends the collage gallery with RESULT_OK for the screen that launched it. Exceptions from
 * setResult or finish are caught and ignored.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.app.Activity
import kotlin.jvm.functions.Function0

internal class GalleryActivityCollageNavigateAfterReplace1(
    private val collage: GalleryActivityCollage
) : Function0<Unit> {
    override fun invoke() = runCatching {
        collage.setResult(Activity.RESULT_OK)
        collage.finish()
    }.getOrElse {}
}
