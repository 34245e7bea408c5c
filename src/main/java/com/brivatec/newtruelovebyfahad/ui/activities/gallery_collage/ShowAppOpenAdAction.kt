package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.os.Handler
import android.os.Looper

/** Posts the follow-up action on the main thread 800 ms after the app-open ad flow finishes. */
internal class ShowAppOpenAdAction(
    private val collage: GalleryActivityCollage
) : () -> Unit {
    override fun invoke() {
        // Throws IllegalStateException when _binding is null, so nothing gets posted then.
        checkNotNull(collage._binding)
        Handler(Looper.getMainLooper()).postDelayed({
            collage.showAppOpenAd()
        }, 800)
    }
}
