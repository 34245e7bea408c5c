/*
 * Persists that the gallery blend hint was shown, so later loads hide it.
 */
package com.project.blend_effect.ui.main.fragments

internal suspend fun Gallery.markGalleryBlendShown() {
    billingDataStore.writeIsAlreadyShownGalleryBlend()
}
