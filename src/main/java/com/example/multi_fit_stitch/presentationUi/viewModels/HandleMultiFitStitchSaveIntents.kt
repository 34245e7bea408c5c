/*
 * Drains the view model's save-intent channel, if present, through a MultiFitStitchSaveCollector
 * with class id 0.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import kotlinx.coroutines.flow.consumeAsFlow

suspend fun MultiFitEditorViewModel.handleMultiFitStitchSaveIntents() {


    multiFitStitchSaveIntent?.consumeAsFlow()?.collect(MultiFitStitchSaveCollector(this,0))





}
