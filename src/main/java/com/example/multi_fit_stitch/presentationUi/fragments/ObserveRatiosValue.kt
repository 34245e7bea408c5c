package com.example.multi_fit_stitch.presentationUi.fragments

suspend fun MultiFitEditor.observeRatiosValue() {
    // Each value is received and ignored, and the call suspends until cancelled.
    ratioViewModel.ratiosValueFlow.collect {
    }
}
