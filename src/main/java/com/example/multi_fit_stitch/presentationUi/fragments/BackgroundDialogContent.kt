package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.compose.runtime.Composer

class BackgroundDialogContent(private val fit: BackgroundMultiFit) : (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changed: Int) {
        // Composer is dereferenced only when the masked flags equal 2. Otherwise the content is
        // always composed.
        if ((changed and 11) != 2 || !composer!!.skipping) {
            // Only display the dialog content if the condition is not met
            MyDialogContent(backgroundViewModel = fit.backgroundViewModel)
        } else {
            // If the condition is met, skip recomposition
            composer.skipToGroupEnd()
        }
    }
}
