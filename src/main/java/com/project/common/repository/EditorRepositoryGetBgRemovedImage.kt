/*
 * Uploads an image file to the background-removal service as a multipart request and reports the
 * returned url, or null, through the callback. While the shared isLoading flag stays true, an IO
 * coroutine calls the loading callback once a second. Each Retrofit response path clears the flag,
 * which ends that loop. The shared retry counter allows one extra attempt through
 * getBgRemovedImage after a 401, and is reset whenever the outcome is final.
 */
package com.project.common.repository

import android.content.Context
import com.project.common.model.ImageResponseModel
import com.project.common.utils.ConstantsCommon
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun EditorRepository.uploadBgRemovedImage(
    scope: CoroutineScope,
    context: Context,
    imgPathFile: File,
    callback: (String?) -> Unit,
    loading: () -> Unit
) {
    // Ticks the loading callback every second while the upload is running
    scope.launch(Dispatchers.IO) {
        // The loop only reads the flag and never sets it to true, so it runs only if the caller
        // set the flag before this call.
        while (isLoading) {
            try {
                delay(1000)
                loading.invoke()
            } catch (e: Throwable) {
                isLoading = false
            }
        }
    }
    "multipart/form-data".toMediaTypeOrNull()?.let { mediaType ->
        val bgRequestFile = imgPathFile.asRequestBody(mediaType)
        "text/plain".toMediaTypeOrNull()?.let {
            // The file is sent in the multipart field named image and keeps its own file name.
            val bgMapMultiPartKeyBody = MultipartBody.Part.createFormData(
                "image", imgPathFile.name,
                bgRequestFile
            )
            bgRemoverRetrofitInstance.uploadImageAndGetRemoveBgImage(
                ConstantsCommon.TOKEN, bgMapMultiPartKeyBody
            ).enqueue(object : Callback<ImageResponseModel?> {
                override fun onResponse(
                    call: Call<ImageResponseModel?>,
                    response: Response<ImageResponseModel?>
                ) {
                    // A missing body or url still reaches the callback, as null.
                    if (response.isSuccessful && response.code() == 200) {
                        retry = 0
                        isLoading = false
                        callback.invoke(response.body()?.url)
                    } else if (response.code() == 401) {
                        ConstantsCommon.TOKEN = ""
                        isLoading = false
                        // The first 401 raises retry from 0 to 1 and calls getBgRemovedImage again
                        // on a new IO scope. A second 401 raises it to 2, resets it to 0 and
                        // returns null.
                        retry += 1
                        if (retry <= 1) {
                            CoroutineScope(Dispatchers.IO).launch {
                                getBgRemovedImage(context, imgPathFile, callback, loading)
                            }
                        } else {
                            retry = 0
                            callback.invoke(null)
                        }
                    } else {
                        // Any other status ends with null and no retry.
                        retry = 0
                        isLoading = false
                        callback.invoke(null)
                    }
                }

                override fun onFailure(
                    call: Call<ImageResponseModel?>,
                    t: Throwable
                ) {
                    // A failed call also resets the counter, so the next upload again gets its one
                    // retry.
                    retry = 0
                    isLoading = false
                    callback.invoke(null)
                }

            })
        }
    }
}
