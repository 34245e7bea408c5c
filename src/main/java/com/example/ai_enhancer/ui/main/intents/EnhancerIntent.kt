package com.example.ai_enhancer.ui.main.intents

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap

/** What the enhancer screens ask of AiEnhancerViewModel (handled by IntentCollector). */
sealed class EnhancerIntent {
    /** Shows the first picked image on the request screen. */
    object SetImage : EnhancerIntent()

    /** Copies the picked images into the app's data folder. */
    class SaveImages(val context: Context) : EnhancerIntent()

    /** Stores one bitmap in the data folder for the photo editor. */
    class SaveImageForEditor(val context: ContextWrapper, bitmap: Bitmap) : EnhancerIntent() {
        val editorBitmap: Bitmap = bitmap
    }

    /** Puts the picked image at [frameIndex] of the image list. */
    class SingleImageEnhancementAndPlacing(imgPath: String, frameIndex: Int) : EnhancerIntent() {
        val path: String = imgPath
        val index: Int = frameIndex
    }

    /** Sets the cropped path of the entry at [index]. */
    class AddCroppedImage(val path: String, val index: Int = 0) : EnhancerIntent()

    /** Reads the stored enhancer token and enhances the first image. */
    class GenerateToken(val context: Context) : EnhancerIntent()
}
