/*
 * Passes the image's absolute path to onUriCreated on the caller's context, then switches to
 * Dispatchers.IO to request a media scan of that same file.
 */
package com.project.common.repository

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun saveMediaToStorageBlock(onUriCreated: (String) -> Unit, image: File, context: Context) {
    val returnFilePath: String = image.absolutePath
    onUriCreated(returnFilePath)
    image.let {
        withContext(Dispatchers.IO) {
            scanMediaFileBlock(
                context,
                it
            )
        }
    }
}
