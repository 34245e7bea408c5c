/*
 * Requests a media scan of one file path with no MIME types and an empty completion callback,
 * logging any exception thrown by the request instead of letting it propagate.
 */
package com.project.common.repository

import android.content.Context
import android.media.MediaScannerConnection
import android.util.Log
import java.io.File

fun scanMediaFileBlock(context: Context, image: File) {

    try {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(image.absolutePath),
            null
        ) { _, _ -> }
    } catch (e: Exception) {
        Log.e("error", "saveMediaToStorage: ", e)
    }
}
