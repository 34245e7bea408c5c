package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.compose.runtime.Composable

/** The background panel's header (cross, title, tick) over the activity's BackgroundViewModel. */
class BackgroundDialogContent(private val fit: BackgroundMultiFit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MyDialogContent(backgroundViewModel = fit.backgroundViewModel)
    }
}
