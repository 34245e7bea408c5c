/*
 * Observes the token response. On success, a non-null token is stored in ApiConstants.KEY with a
 * JWT prefix, and ApiObserverCoroutine1 is launched. On error, ApiObserverCoroutine2 is launched.
 * Both run on the IO dispatcher in the activity's lifecycle scope.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class JwtResponseObserver(
    private val activity: MainActivity
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // Any value that is not a Response makes this cast throw.
        when (val response = response as Response<*>) {
            is Response.Loading -> Log.d("AppDebug", "initApiObservers: ")
            is Response.ShowSlowInternet -> Unit
            is Response.Success -> (response.data as String?)?.let {
                // Set before the frames and screens load so that work sees the new key; a null token
                // skips both.
                ApiConstants.KEY = "JWT $it"
                // Because this is launched in lifecycleScope, the work is cancelled when the
                // activity's lifecycle is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) { ApiObserverCoroutine1(activity).invoke() }
            }

            is Response.Error -> {
                Log.d("AppDebug", "initApiObservers: Error ")
                // On error the key is left unchanged before this work starts.
                activity.lifecycleScope.launch(Dispatchers.IO) { ApiObserverCoroutine2(activity).invoke() }
            }
        }
    }
}
