/*
 * Drains the view model's multi-fit intent channel, if one exists, passing each intent to a
 * MultiFitIntentCollector.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow

suspend fun MultiFitEditorViewModel.handleMultiFitIntents(scope : CoroutineScope) {



    multiFitIntent?.consumeAsFlow()?.collect(MultiFitIntentCollector(scope,this))




}
