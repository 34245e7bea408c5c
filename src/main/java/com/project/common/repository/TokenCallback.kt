/*
 * Turns the token endpoint's reply into a single String? for getTokenCallback. It gives the token
 * from a 200 response body, or null for non-200 replies, missing bodies and network failures, and
 * logs each outcome under the repository's logger.
 */
package com.project.common.repository

import android.util.Log
import com.project.common.model.TokenResponse
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TokenCallback(
    private val repository: EditorRepository,
    private val getTokenCallback: (String?) -> Unit
) : Callback<TokenResponse> {
    /** A network failure gives null too, so the waiting enhancement ends in its error. */
    override fun onFailure(call: Call<TokenResponse>, t: Throwable) {
        // Logging is guarded so a failure there cannot stop getTokenCallback from running.
        try {
            Log.i(
                repository.aiEnhancerLogger,
                "getToken: response failure ${t.message}"
            )
        } catch (e: Throwable) {
        }
        getTokenCallback(null)
    }

    override fun onResponse(call: Call<TokenResponse>, response: Response<TokenResponse>) {
        // Other 2xx codes count as failure here, as in EnhanceImageCallback.
        if (response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK) {
            Log.i(repository.aiEnhancerLogger, "getToken: response success $response")
            val token = (response.body() as TokenResponse?)?.token
            getTokenCallback(token)
        } else {
            Log.i(repository.aiEnhancerLogger, "getToken: response not success $response")
            getTokenCallback(null)
        }
    }
}
