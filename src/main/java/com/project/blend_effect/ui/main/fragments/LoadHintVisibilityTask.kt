/*
 * Reads the stored seen flag once and shows or hides the gallery hint on the main thread.
 */
package com.project.blend_effect.ui.main.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

suspend fun Gallery.loadHintVisibility() {
    // Any failure, such as a read error, is swallowed and leaves the hint unchanged.
    runCatching {
        val isAlreadySeenGallery =
            billingDataStore.getIsAlreadyShownGalleryBlend.first()


        if (!isAlreadySeenGallery) {
            withContext(Dispatchers.Main) {
                showHintIcon()
            }
        } else {
            withContext(Dispatchers.Main) {
                hideHintIcon()
            }
        }
    }
}
