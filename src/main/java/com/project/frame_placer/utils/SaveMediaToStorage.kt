/*
 * Asks the media scanner to index an existing file so it shows up in the media store. The scan
 * result is ignored, and any exception is logged, not thrown.
 */
package com.project.frame_placer.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.util.Log

import java.io.File

fun saveMediaToStorage(context: Context, image: File) {
    try {
        MediaScannerConnection.scanFile(context, arrayOf(image.absolutePath), null) { _, _ -> }
    } catch (e: Exception){
        Log.e("error", "saveMediaToStorage: ", e)
    }
}
