/*
 * Suspends while billingDataStore writes the flag that the swap hint was already shown.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

internal suspend fun CollageEditorActivity.markHintShown() {
    billingDataStore.writeIsAlreadyShownHintSwap()
}
