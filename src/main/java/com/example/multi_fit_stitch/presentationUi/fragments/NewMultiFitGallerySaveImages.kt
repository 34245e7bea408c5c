/*
 * Asks the multi-fit view model to save the gallery's images by sending a SaveImages intent with
 * the host activity and the bgOrNot mode. If either the mode or the intent channel is missing,
 * nothing is sent and an error is logged.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log

import com.example.multi_fit_stitch.intents.MultiFitIntent

//------------------------------------
//Save Images
//------------------------------------
suspend fun sendSaveImages(gallery: NewMultiFitGallery) {
    // This throws before any null check if the activity is gone.
    val act = gallery._activity!!
    val bgOrNot = gallery.bgOrNot
    // The view model's intent channel is only looked up once bgOrNot is known
    val multiFitIntent = if (bgOrNot != null) gallery.multiFitEditorViewModel.multiFitIntent else null
    if (bgOrNot != null && multiFitIntent != null) {
        multiFitIntent.send(
            MultiFitIntent.SaveImages(
                act,
                bgOrNot
            )
        )
    } else {
        // This is reached when bgOrNot is null or the view model has no intent channel.
        Log.e("NewMultiFitGallery", "onNextClick: bgOrNot ${gallery.bgOrNot} is null")
        Log.e("NewMultiFitGallery", "onNextClick: bgOrNot ${gallery.bgOrNot} is null")
    }
}
