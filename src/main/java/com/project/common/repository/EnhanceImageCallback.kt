/*
 * Handles the reply of an image enhancement call, logging each outcome under the repository's
 * logger and passing the result URL, or null on any failure, to the callback. On success it first
 * measures the time since loadingTime and sends it to analytics, then reads the URL from the body.
 */
package com.project.common.repository

import android.os.Bundle
import android.util.Log
import com.project.common.utils.firebaseAnalytics
import com.project.common.model.ImageResponseModel
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnhanceImageCallback(
    private val repository: EditorRepository,
    private val callback: (String?) -> Unit,
    private val loadingTime: Long,
) : Callback<ImageResponseModel> {
    override fun onFailure(call: Call<ImageResponseModel>, t: Throwable) {
        Log.i(
            repository.aiEnhancerLogger, "getEnhanceImage: failed ${
                t.message
            }"
        )
        callback(null)
    }

    override fun onResponse(call: Call<ImageResponseModel>, response: Response<ImageResponseModel>) {
        // Only a 200 counts as success, so other 2xx codes such as 201 take the failure branch.
        if (response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK) {
            // try to put the time loaded
            try {
                // abs keeps the duration positive even if loadingTime is later than now; for
                // example, 3,725,000 ms formats as 01:02:05.
                val difference = abs(System.currentTimeMillis() - loadingTime)
                val enhanceTime = String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(difference),
                    TimeUnit.MILLISECONDS.toMinutes(difference) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(difference) % 60
                )
                Log.i(repository.aiEnhancerLogger, "getEnhanceImage: enhanceTime: $enhanceTime")
                firebaseAnalytics?.logEvent("enhance_time", Bundle().apply {
                    putString("time", enhanceTime)
                })
            } catch (e: Throwable) {
            }
            Log.i(repository.aiEnhancerLogger, "getEnhanceImage: success $response")
            // A missing body or url passes null, the same value the failure paths send.
            val imgDownloadPath = (response.body() as ImageResponseModel?)?.url
            callback(imgDownloadPath)
        } else {
            Log.i(repository.aiEnhancerLogger, "getEnhanceImage: failed $response")
            callback(null)
        }
    }
}
