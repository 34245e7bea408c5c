package com.example.multi_fit_stitch.presentationUi.fragments

suspend fun MultiFitEditor.observeRatiosValue() {
    // Each ratio is applied to the pages (MultiFitEditorCollector, classId 5); the call suspends
    // until cancelled.
    ratioViewModel.ratiosValueFlow.collect(MultiFitEditorCollector(this, 5))
}
