/*
 * Posts the app's package name as plain text to the background remover's token endpoint, queueing
 * the call with TokenForBgRemover wrapped around the callback.
 */
package com.project.common.repository

import android.content.Context
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun bgRemoverTokenRequest(
    repository: EditorRepository,
    context: Context,
    callback: (String?) -> Unit
) {
    val mediaType = "multipart/form-data".toMediaTypeOrNull()
    // If either media type fails to parse, no request is made and the callback is never invoked.
    if (mediaType != null) {
        val textType = "text/plain".toMediaTypeOrNull()
        if (textType != null) {
            val keyBodyPart = context.applicationContext.packageName.toRequestBody(textType)
            repository.bgRemoverRetrofitInstance.getTokenForBgRemover(
                keyBodyPart
            ).enqueue(TokenForBgRemover(callback))
        }
    }
}
