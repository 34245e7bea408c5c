/*
 * Reads the saved quality setting and derives a save size and watermark from the view pager's
 * current size. It stores them on the editor view model, then sends a Saving intent carrying the
 * pro flag. Any exception shows a toast instead.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.content.ContextWrapper
import android.util.Log
import android.widget.Toast
import com.example.inapp.helpers.Constants
import com.project.common.enum_classes.SaveQuality
import com.project.common.intents.MultiFitStitchSaveIntent
import kotlinx.coroutines.flow.first
import kotlin.math.roundToInt
import com.project.common.utils.gettingQualityMultiFit

internal suspend fun MultiFitEditor.saveImages() = try {
    val stateQuality = billingDataStore.readSaveQuality().first()
    // Any value other than the three names, including an unset one, falls back to LOW.
    val quality = when (stateQuality) {
        "LOW" -> SaveQuality.LOW
        "MEDIUM" -> SaveQuality.MEDIUM
        "HIGH" -> SaveQuality.HIGH
        else -> SaveQuality.LOW
    }
    multiFitEditorViewModel.currentQuality = quality
    val itemWidth = binding.viewPager2.width
    val itemHeight = binding.viewPager2.height

    // With no context attached, nothing is stored and no intent is sent.
    context?.also { contextNotNull ->
        gettingQualityMultiFit(
            contextNotNull as ContextWrapper,
            multiFitEditorViewModel.currentQuality,
            itemWidth,
            itemHeight
        ).apply {
            // Both sides are divided by 1.5 and rounded, so a 1500 by 3000 size becomes 1000 by
            // 2000.
            multiFitEditorViewModel.savingWidth =
                (this.pair.first.toFloat() / 1.5f).roundToInt()
            multiFitEditorViewModel.savingHeight =
                (this.pair.second.toFloat() / 1.5f).roundToInt()
            multiFitEditorViewModel.waterMarkAsset = this.drawable
        }

        Log.d("ThreadCheck", "runfun thread: ${Thread.currentThread().name}")
        multiFitEditorViewModel.multiFitStitchSaveIntent?.send(MultiFitStitchSaveIntent.Saving(Constants.isProVersion()))
    }
} catch (e: Exception) {
    Log.e("MultiFitEditor", "Error saving images", e)
    Toast.makeText(
        this._activity!!,
        "An error occurred while saving images.",
        Toast.LENGTH_SHORT
    ).show()
}
